/*
 * Maps TroubleReportActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a TroubleReportActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleReportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for troubleReportActivityInjector: one subcomponent per TroubleReportActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent.class)
public abstract class BuilderActivityModule_TroubleReportActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_TroubleReportActivityInjector() {}

    @Subcomponent
    public interface TroubleReportActivitySubcomponent extends AndroidInjector<TroubleReportActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TroubleReportActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under TroubleReportActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TroubleReportActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TroubleReportActivitySubcomponent.Builder builder);
}
