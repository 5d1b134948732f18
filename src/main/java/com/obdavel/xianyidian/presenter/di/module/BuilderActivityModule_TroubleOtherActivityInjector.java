/*
 * Maps TroubleOtherActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a TroubleOtherActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleOtherActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for troubleOtherActivityInjector: one subcomponent per TroubleOtherActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent.class)
public abstract class BuilderActivityModule_TroubleOtherActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_TroubleOtherActivityInjector() {}

    @Subcomponent
    public interface TroubleOtherActivitySubcomponent extends AndroidInjector<TroubleOtherActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TroubleOtherActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under TroubleOtherActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TroubleOtherActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TroubleOtherActivitySubcomponent.Builder builder);
}
