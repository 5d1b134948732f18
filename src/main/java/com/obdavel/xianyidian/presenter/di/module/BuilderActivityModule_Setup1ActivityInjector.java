/*
 * Maps Setup1Activity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a Setup1Activity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.Setup1Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for setup1ActivityInjector: one subcomponent per Setup1Activity injection.
 */
@Module(subcomponents = BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent.class)
public abstract class BuilderActivityModule_Setup1ActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_Setup1ActivityInjector() {}

    @Subcomponent
    public interface Setup1ActivitySubcomponent extends AndroidInjector<Setup1Activity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Setup1Activity> {}
    }

    /**
     * Adds the builder to the activity-injector map under Setup1Activity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(Setup1Activity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(Setup1ActivitySubcomponent.Builder builder);
}
