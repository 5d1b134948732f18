/*
 * Registers how ServicesFragment gets its dependencies. The nested subcomponent is an
 * AndroidInjector for ServicesFragment, and its Builder is bound into the fragment injector map
 * under the ServicesFragment class key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.presenter.ui.view.fragment.ServicesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_ServicesFragmentInjector {
  private BuilderFragmentModule_ServicesFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(ServicesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ServicesFragmentSubcomponent.Builder builder);

  /**
   * Declares no modules of its own, so ServicesFragment gets only what this subcomponent inherits
   * from its parent component.
   */
  @Subcomponent
  public interface ServicesFragmentSubcomponent extends AndroidInjector<ServicesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ServicesFragment> {}
  }
}
