/*
 * Registers how PolicyListFragment gets its dependencies. The nested subcomponent injects
 * PolicyListFragment, and its Builder is bound into the fragment injector map under that class
 * key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.presenter.ui.view.fragment.PolicyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_PolicyNewsFragmentInjector {
  private BuilderFragmentModule_PolicyNewsFragmentInjector() {}

  /**
   * The key is PolicyListFragment.class even though the module name says PolicyNews; lookups go by
   * the fragment's class, not by this name.
   */
  @Binds
  @IntoMap
  @FragmentKey(PolicyListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PolicyListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PolicyListFragmentSubcomponent extends AndroidInjector<PolicyListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PolicyListFragment> {}
  }
}
