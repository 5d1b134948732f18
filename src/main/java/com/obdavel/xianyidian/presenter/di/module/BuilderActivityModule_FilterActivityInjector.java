/*
 * Registers a dagger-android subcomponent that injects FilterActivity. Its Builder is bound into
 * the activity injector factory map keyed by FilterActivity.class, where the injector looks up
 * that activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pilemap.activity.FilterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for filterActivityInjector: one subcomponent per FilterActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent.class)
public abstract class BuilderActivityModule_FilterActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only an abstract binding.
     */
    private BuilderActivityModule_FilterActivityInjector() {}

    /**
     * The subcomponent adds no modules and no scope.
     */
    @Subcomponent
    public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
        /**
         * Dagger generates the builder, which is also the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FilterActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under FilterActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(FilterActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(FilterActivitySubcomponent.Builder builder);
}
