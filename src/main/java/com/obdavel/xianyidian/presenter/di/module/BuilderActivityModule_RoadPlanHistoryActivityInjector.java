/*
 * Maps RoadPlanHistoryActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a RoadPlanHistoryActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for roadPlanHistoryActivityInjector: one subcomponent per RoadPlanHistoryActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent.class)
public abstract class BuilderActivityModule_RoadPlanHistoryActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_RoadPlanHistoryActivityInjector() {}

    @Subcomponent
    public interface RoadPlanHistoryActivitySubcomponent extends AndroidInjector<RoadPlanHistoryActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoadPlanHistoryActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under RoadPlanHistoryActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RoadPlanHistoryActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RoadPlanHistoryActivitySubcomponent.Builder builder);
}
