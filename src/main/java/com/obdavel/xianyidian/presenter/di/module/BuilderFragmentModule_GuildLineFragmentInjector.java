/*
 * Registers how WebViewFragment gets its dependencies. The nested subcomponent injects
 * WebViewFragment, and its Builder becomes the map value stored under the WebViewFragment class
 * key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.presenter.ui.view.fragment.WebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_GuildLineFragmentInjector {
  private BuilderFragmentModule_GuildLineFragmentInjector() {}

  /**
   * The key is WebViewFragment.class, so a lookup by WebViewFragment finds this builder even
   * though the module is named for a guild line injector.
   */
  @Binds
  @IntoMap
  @FragmentKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(WebViewFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {}
  }
}
