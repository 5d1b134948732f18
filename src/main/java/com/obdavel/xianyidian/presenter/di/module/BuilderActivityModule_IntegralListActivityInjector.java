/*
 * Registers a dagger-android subcomponent that injects IntegralListActivity. Its Builder is bound
 * into the activity injector factory map under IntegralListActivity.class, so a lookup for that
 * class finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.IntegralListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for integralListActivityInjector: one subcomponent per IntegralListActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent.class)
public abstract class BuilderActivityModule_IntegralListActivityInjector {
    /**
     * The private constructor blocks instantiation; only abstract bindings are declared.
     */
    private BuilderActivityModule_IntegralListActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface IntegralListActivitySubcomponent extends AndroidInjector<IntegralListActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IntegralListActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under IntegralListActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(IntegralListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(IntegralListActivitySubcomponent.Builder builder);
}
