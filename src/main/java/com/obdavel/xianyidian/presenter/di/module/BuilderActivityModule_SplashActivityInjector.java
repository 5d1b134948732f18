/*
 * Maps SplashActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a SplashActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for splashActivityInjector: one subcomponent per SplashActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent.class)
public abstract class BuilderActivityModule_SplashActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_SplashActivityInjector() {}

    @Subcomponent
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under SplashActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);
}
