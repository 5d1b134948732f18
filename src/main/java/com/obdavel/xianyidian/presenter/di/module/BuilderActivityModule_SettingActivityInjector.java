/*
 * Maps SettingActivity.class to this subcomponent's builder in Dagger-Android's activity-injector
 * map, so each injection of a SettingActivity builds a new subcomponent. The entry exists only
 * where a component includes this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for settingActivityInjector: one subcomponent per SettingActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent.class)
public abstract class BuilderActivityModule_SettingActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere.
     */
    private BuilderActivityModule_SettingActivityInjector() {}

    @Subcomponent
    public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under SettingActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(SettingActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SettingActivitySubcomponent.Builder builder);
}
