/*
 * Maps RoadPlanActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a RoadPlanActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for roadPlanActivityInjector: one subcomponent per RoadPlanActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent.class)
public abstract class BuilderActivityModule_RoadPlanActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_RoadPlanActivityInjector() {}

    @Subcomponent
    public interface RoadPlanActivitySubcomponent extends AndroidInjector<RoadPlanActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoadPlanActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under RoadPlanActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RoadPlanActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RoadPlanActivitySubcomponent.Builder builder);
}
