/*
 * Maps NotificationMessageActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a NotificationMessageActivity builds a new
 * subcomponent. The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.message.NotificationMessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for notificationMessageActivityInjector: one subcomponent per NotificationMessageActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent.class)
public abstract class BuilderActivityModule_NotificationMessageActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_NotificationMessageActivityInjector() {}

    @Subcomponent
    public interface NotificationMessageActivitySubcomponent extends AndroidInjector<NotificationMessageActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationMessageActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under NotificationMessageActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(NotificationMessageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(NotificationMessageActivitySubcomponent.Builder builder);
}
