/*
 * Maps MyProfileActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a MyProfileActivity builds a new subcomponent. The
 * entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.MyProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for myProfileActivityInjector: one subcomponent per MyProfileActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent.class)
public abstract class BuilderActivityModule_MyProfileActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_MyProfileActivityInjector() {}

    @Subcomponent
    public interface MyProfileActivitySubcomponent extends AndroidInjector<MyProfileActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyProfileActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under MyProfileActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MyProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MyProfileActivitySubcomponent.Builder builder);
}
