/*
 * Maps PolicyActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a PolicyActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.PolicyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for policyActivityInjector: one subcomponent per PolicyActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent.class)
public abstract class BuilderActivityModule_PolicyActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_PolicyActivityInjector() {}

    @Subcomponent
    public interface PolicyActivitySubcomponent extends AndroidInjector<PolicyActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PolicyActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under PolicyActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(PolicyActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PolicyActivitySubcomponent.Builder builder);
}
