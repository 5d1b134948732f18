/*
 * Maps RecordDetailActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a RecordDetailActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for recordDetailActivityInjector: one subcomponent per RecordDetailActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent.class)
public abstract class BuilderActivityModule_RecordDetailActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_RecordDetailActivityInjector() {}

    @Subcomponent
    public interface RecordDetailActivitySubcomponent extends AndroidInjector<RecordDetailActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RecordDetailActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under RecordDetailActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RecordDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RecordDetailActivitySubcomponent.Builder builder);
}
