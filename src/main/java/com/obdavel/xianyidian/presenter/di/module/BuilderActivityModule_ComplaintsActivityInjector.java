/*
 * Registers a dagger-android subcomponent that injects ComplaintsActivity. Its Builder is placed
 * into the activity injector factory map under ComplaintsActivity.class, where the injector looks
 * up that activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.ComplaintsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for complaintsActivityInjector: one subcomponent per ComplaintsActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent.class)
public abstract class BuilderActivityModule_ComplaintsActivityInjector {
    /**
     * The private constructor blocks instantiation; only abstract bindings live here.
     */
    private BuilderActivityModule_ComplaintsActivityInjector() {}

    /**
     * The subcomponent installs no extra modules and has no scope annotation.
     */
    @Subcomponent
    public interface ComplaintsActivitySubcomponent extends AndroidInjector<ComplaintsActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComplaintsActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ComplaintsActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ComplaintsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ComplaintsActivitySubcomponent.Builder builder);
}
