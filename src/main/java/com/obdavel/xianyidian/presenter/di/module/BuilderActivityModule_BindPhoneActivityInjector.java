/*
 * Registers injection for the pay-package BindPhoneActivity imported above. It declares that
 * activity's subcomponent and maps its builder under the pay-package BindPhoneActivity.class.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.class)
public abstract class BuilderActivityModule_BindPhoneActivityInjector {
    private BuilderActivityModule_BindPhoneActivityInjector() {}

    /**
     * The imported class fixes the type here, so this subcomponent does not serve the
     * services-package class with the same simple name.
     */
    @Subcomponent
    public interface BindPhoneActivitySubcomponent extends AndroidInjector<BindPhoneActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BindPhoneActivity> {}
    }

    /**
     * The key is that exact class object, so the other BindPhoneActivity gets a separate entry and
     * neither replaces the other.
     */
    @Binds
    @IntoMap
    @ActivityKey(BindPhoneActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BindPhoneActivitySubcomponent.Builder builder);
}
