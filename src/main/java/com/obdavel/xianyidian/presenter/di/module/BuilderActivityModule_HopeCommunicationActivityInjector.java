/*
 * Registers a dagger-android subcomponent that injects HopeCommunicationActivity. Its Builder is
 * bound into the map of activity injector factories keyed by HopeCommunicationActivity.class, so a
 * lookup for that class finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.HopeCommunicationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for hopeCommunicationActivityInjector: one subcomponent per HopeCommunicationActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent.class)
public abstract class BuilderActivityModule_HopeCommunicationActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_HopeCommunicationActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface HopeCommunicationActivitySubcomponent extends AndroidInjector<HopeCommunicationActivity> {
        /**
         * Dagger generates this builder, which is also the injector factory bound into the map
         * below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HopeCommunicationActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under HopeCommunicationActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(HopeCommunicationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(HopeCommunicationActivitySubcomponent.Builder builder);
}
