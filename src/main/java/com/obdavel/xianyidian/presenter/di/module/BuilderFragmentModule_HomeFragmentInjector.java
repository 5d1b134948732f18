/*
 * Registers how HomeFragment gets its dependencies. The nested subcomponent injects HomeFragment,
 * and its Builder is bound into the fragment injector map under the HomeFragment class key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_HomeFragmentInjector {
  private BuilderFragmentModule_HomeFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    /**
     * Dagger implements this abstract Builder, and the HomeFragment instance seeded into it can be
     * used inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
