/*
 * Registers a dagger-android subcomponent that injects DepositActivity. Its Builder is bound into
 * the activity injector factory map keyed by DepositActivity.class, so a lookup for that class
 * finds it.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pay.activity.DepositActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for depositActivityInjector: one subcomponent per DepositActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent.class)
public abstract class BuilderActivityModule_DepositActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only an abstract binding.
     */
    private BuilderActivityModule_DepositActivityInjector() {}

    /**
     * The subcomponent adds no modules and no scope.
     */
    @Subcomponent
    public interface DepositActivitySubcomponent extends AndroidInjector<DepositActivity> {
        /**
         * Dagger generates the builder, which is also the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DepositActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under DepositActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(DepositActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(DepositActivitySubcomponent.Builder builder);
}
