/*
 * Maps NewsListActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a NewsListActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.NewsListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for newsListActivityInjector: one subcomponent per NewsListActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent.class)
public abstract class BuilderActivityModule_NewsListActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_NewsListActivityInjector() {}

    @Subcomponent
    public interface NewsListActivitySubcomponent extends AndroidInjector<NewsListActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewsListActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under NewsListActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(NewsListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(NewsListActivitySubcomponent.Builder builder);
}
