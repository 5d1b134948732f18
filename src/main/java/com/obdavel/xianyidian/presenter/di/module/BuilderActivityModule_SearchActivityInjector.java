/*
 * Maps SearchActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a SearchActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pilemap.map.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for searchActivityInjector: one subcomponent per SearchActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent.class)
public abstract class BuilderActivityModule_SearchActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_SearchActivityInjector() {}

    @Subcomponent
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under SearchActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(SearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);
}
