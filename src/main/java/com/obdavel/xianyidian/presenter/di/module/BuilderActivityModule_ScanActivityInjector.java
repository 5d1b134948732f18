/*
 * Maps ScanActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a ScanActivity builds a new subcomponent. The entry exists only where
 * a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.charge.activity.ScanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for scanActivityInjector: one subcomponent per ScanActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent.class)
public abstract class BuilderActivityModule_ScanActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_ScanActivityInjector() {}

    @Subcomponent
    public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ScanActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ScanActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ScanActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ScanActivitySubcomponent.Builder builder);
}
