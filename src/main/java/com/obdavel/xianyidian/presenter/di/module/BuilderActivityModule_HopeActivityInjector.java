/*
 * Registers a dagger-android subcomponent that injects HopeActivity. Its Builder is bound into the
 * activity injector factory map under HopeActivity.class, where the injector looks up that
 * activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.HopeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for hopeActivityInjector: one subcomponent per HopeActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent.class)
public abstract class BuilderActivityModule_HopeActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only abstract bindings.
     */
    private BuilderActivityModule_HopeActivityInjector() {}

    /**
     * The subcomponent adds no modules and no scope.
     */
    @Subcomponent
    public interface HopeActivitySubcomponent extends AndroidInjector<HopeActivity> {
        /**
         * Dagger generates the builder, which also serves as the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HopeActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under HopeActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(HopeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(HopeActivitySubcomponent.Builder builder);
}
