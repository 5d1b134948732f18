/*
 * Registers a dagger-android subcomponent that injects LoginActivity. Its Builder is bound into
 * the activity injector factory map keyed by LoginActivity.class, so a lookup for that class finds
 * it.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for loginActivityInjector: one subcomponent per LoginActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class BuilderActivityModule_LoginActivityInjector {
    /**
     * The private constructor blocks instantiation; only abstract bindings live here.
     */
    private BuilderActivityModule_LoginActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under LoginActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(LoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);
}
