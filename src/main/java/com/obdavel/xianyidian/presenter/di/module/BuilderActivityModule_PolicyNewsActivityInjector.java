/*
 * Maps PolicyNewsActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a PolicyNewsActivity builds a new subcomponent. The
 * entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.PolicyNewsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for policyNewsActivityInjector: one subcomponent per PolicyNewsActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent.class)
public abstract class BuilderActivityModule_PolicyNewsActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_PolicyNewsActivityInjector() {}

    @Subcomponent
    public interface PolicyNewsActivitySubcomponent extends AndroidInjector<PolicyNewsActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PolicyNewsActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under PolicyNewsActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(PolicyNewsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PolicyNewsActivitySubcomponent.Builder builder);
}
