/*
 * Maps WelcomeActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a WelcomeActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.WelcomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for welcomeActivityInjector: one subcomponent per WelcomeActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.class)
public abstract class BuilderActivityModule_WelcomeActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_WelcomeActivityInjector() {}

    @Subcomponent
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under WelcomeActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(WelcomeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Builder builder);
}
