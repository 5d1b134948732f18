/*
 * Registers a dagger-android subcomponent that injects ElecPriceDetailActivity. Its Builder is
 * bound into the map of activity injector factories under ElecPriceDetailActivity.class, where the
 * injector looks up that activity's factory.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pilemap.map.ElecPriceDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for elecPriceDetailActivityInjector: one subcomponent per ElecPriceDetailActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent.class)
public abstract class BuilderActivityModule_ElecPriceDetailActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_ElecPriceDetailActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface ElecPriceDetailActivitySubcomponent extends AndroidInjector<ElecPriceDetailActivity> {
        /**
         * Dagger generates this builder, which also serves as the injector factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ElecPriceDetailActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ElecPriceDetailActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ElecPriceDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ElecPriceDetailActivitySubcomponent.Builder builder);
}
