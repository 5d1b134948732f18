/*
 * Maps ToolDetailActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a ToolDetailActivity builds a new subcomponent. The
 * entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.ToolDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for toolDetailActivityInjector: one subcomponent per ToolDetailActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent.class)
public abstract class BuilderActivityModule_ToolDetailActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_ToolDetailActivityInjector() {}

    @Subcomponent
    public interface ToolDetailActivitySubcomponent extends AndroidInjector<ToolDetailActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ToolDetailActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ToolDetailActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ToolDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ToolDetailActivitySubcomponent.Builder builder);
}
