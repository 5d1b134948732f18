/*
 * Maps Setup2Activity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a Setup2Activity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.Setup2Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for setup2ActivityInjector: one subcomponent per Setup2Activity injection.
 */
@Module(subcomponents = BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent.class)
public abstract class BuilderActivityModule_Setup2ActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_Setup2ActivityInjector() {}

    @Subcomponent
    public interface Setup2ActivitySubcomponent extends AndroidInjector<Setup2Activity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Setup2Activity> {}
    }

    /**
     * Adds the builder to the activity-injector map under Setup2Activity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(Setup2Activity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(Setup2ActivitySubcomponent.Builder builder);
}
