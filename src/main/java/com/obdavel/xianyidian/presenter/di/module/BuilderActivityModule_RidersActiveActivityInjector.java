/*
 * Maps RidersActiveActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a RidersActiveActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.RidersActiveActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for ridersActiveActivityInjector: one subcomponent per RidersActiveActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent.class)
public abstract class BuilderActivityModule_RidersActiveActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_RidersActiveActivityInjector() {}

    @Subcomponent
    public interface RidersActiveActivitySubcomponent extends AndroidInjector<RidersActiveActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RidersActiveActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under RidersActiveActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RidersActiveActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RidersActiveActivitySubcomponent.Builder builder);
}
