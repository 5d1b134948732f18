/*
 * Maps RoutePlanActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a RoutePlanActivity builds a new subcomponent. The
 * entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.RoutePlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for routePlanActivityInjector: one subcomponent per RoutePlanActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent.class)
public abstract class BuilderActivityModule_RoutePlanActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_RoutePlanActivityInjector() {}

    @Subcomponent
    public interface RoutePlanActivitySubcomponent extends AndroidInjector<RoutePlanActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoutePlanActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under RoutePlanActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RoutePlanActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RoutePlanActivitySubcomponent.Builder builder);
}
