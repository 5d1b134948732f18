/*
 * Maps StationActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a StationActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pilemap.map.StationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for stationActivityInjector: one subcomponent per StationActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent.class)
public abstract class BuilderActivityModule_StationActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_StationActivityInjector() {}

    @Subcomponent
    public interface StationActivitySubcomponent extends AndroidInjector<StationActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StationActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under StationActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(StationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(StationActivitySubcomponent.Builder builder);
}
