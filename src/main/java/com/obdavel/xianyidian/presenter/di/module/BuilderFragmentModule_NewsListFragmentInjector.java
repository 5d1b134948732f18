/*
 * Registers how NewsListFragment gets its dependencies. The nested subcomponent is an
 * AndroidInjector for NewsListFragment, and its Builder is stored in the fragment injector map
 * under the NewsListFragment class key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.presenter.ui.view.fragment.NewsListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_NewsListFragmentInjector {
  private BuilderFragmentModule_NewsListFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(NewsListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NewsListFragmentSubcomponent.Builder builder);

  /**
   * One subcomponent is built for each injection request, so dependencies scoped here do not
   * outlive that fragment's injection.
   */
  @Subcomponent
  public interface NewsListFragmentSubcomponent extends AndroidInjector<NewsListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewsListFragment> {}
  }
}
