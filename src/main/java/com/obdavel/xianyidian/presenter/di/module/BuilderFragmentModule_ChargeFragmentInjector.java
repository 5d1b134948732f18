/*
 * Registers how ChargeFragment gets its dependencies. The nested subcomponent is an
 * AndroidInjector for ChargeFragment, and its Builder is bound into a multibound map under the
 * ChargeFragment class key, typed as a factory for any support Fragment.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.module.charge.ChargeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent.class)
public abstract class BuilderFragmentModule_ChargeFragmentInjector {
  /**
   * Private, so nothing outside can create an instance; only the annotations matter.
   */
  private BuilderFragmentModule_ChargeFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(ChargeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChargeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChargeFragmentSubcomponent extends AndroidInjector<ChargeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChargeFragment> {}
  }
}
