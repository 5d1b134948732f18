/*
 * Registers injection for AccountAndSecurityActivity. The class takes its name from the
 * bindAccountActivityInjector method, but the subcomponent, builder and map key all use
 * AccountAndSecurityActivity.class, so lookups follow the activity type.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pay.activity.AccountAndSecurityActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent.class)
public abstract class BuilderActivityModule_BindAccountActivityInjector {
    /**
     * The private constructor on an abstract class means this class only carries Dagger
     * declarations and is never instantiated.
     */
    private BuilderActivityModule_BindAccountActivityInjector() {}

    @Subcomponent
    public interface AccountAndSecurityActivitySubcomponent extends AndroidInjector<AccountAndSecurityActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AccountAndSecurityActivity> {}
    }

    /**
     * Keyed on AccountAndSecurityActivity, not on the method name; this binding is the entry
     * dagger.android finds for that class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AccountAndSecurityActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AccountAndSecurityActivitySubcomponent.Builder builder);
}
