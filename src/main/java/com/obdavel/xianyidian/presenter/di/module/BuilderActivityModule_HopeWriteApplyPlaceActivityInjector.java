/*
 * Registers a dagger-android subcomponent that injects HopeWriteApplyPlaceActivity. Its Builder is
 * bound into the map of activity injector factories under HopeWriteApplyPlaceActivity.class, where
 * the injector looks up that activity's factory.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.HopeWriteApplyPlaceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for hopeWriteApplyPlaceActivityInjector: one subcomponent per HopeWriteApplyPlaceActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent.class)
public abstract class BuilderActivityModule_HopeWriteApplyPlaceActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only abstract bindings.
     */
    private BuilderActivityModule_HopeWriteApplyPlaceActivityInjector() {}

    /**
     * The subcomponent installs no extra modules and has no scope annotation.
     */
    @Subcomponent
    public interface HopeWriteApplyPlaceActivitySubcomponent extends AndroidInjector<HopeWriteApplyPlaceActivity> {
        /**
         * Dagger generates the concrete builder, which also serves as the injector factory bound
         * below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HopeWriteApplyPlaceActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under HopeWriteApplyPlaceActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(HopeWriteApplyPlaceActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(HopeWriteApplyPlaceActivitySubcomponent.Builder builder);
}
