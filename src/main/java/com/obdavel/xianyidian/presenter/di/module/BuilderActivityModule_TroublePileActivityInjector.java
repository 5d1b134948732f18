/*
 * Maps TroublePileActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a TroublePileActivity builds a new subcomponent. The
 * entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.TroublePileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for troublePileActivityInjector: one subcomponent per TroublePileActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent.class)
public abstract class BuilderActivityModule_TroublePileActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_TroublePileActivityInjector() {}

    @Subcomponent
    public interface TroublePileActivitySubcomponent extends AndroidInjector<TroublePileActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TroublePileActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under TroublePileActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TroublePileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TroublePileActivitySubcomponent.Builder builder);
}
