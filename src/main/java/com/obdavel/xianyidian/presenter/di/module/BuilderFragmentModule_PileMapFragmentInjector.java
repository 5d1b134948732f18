/*
 * Registers how PileMapFragment gets its dependencies. The nested subcomponent injects
 * PileMapFragment, and its Builder is bound into the fragment injector map keyed by
 * PileMapFragment.class.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.module.pilemap.PileMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_PileMapFragmentInjector {
  private BuilderFragmentModule_PileMapFragmentInjector() {}

  /**
   * The value type is a factory for any support Fragment, so every fragment entry fits one map and
   * is chosen by its class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(PileMapFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PileMapFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PileMapFragmentSubcomponent extends AndroidInjector<PileMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PileMapFragment> {}
  }
}
