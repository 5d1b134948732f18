/*
 * Registers a dagger-android subcomponent for BindPhoneActivity and binds its Builder into the
 * activity injector factory map under BindPhoneActivity.class. The map key and the injected type
 * therefore agree, whatever the enclosing module is called.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.BindPhoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The class is named after moveCarActivityInjcetor, but the subcomponent injects the services.activity BindPhoneActivity.
 */
@Module(subcomponents = BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent.class)
public abstract class BuilderActivityModule_MoveCarActivityInjcetor {
    /**
     * The private constructor blocks instantiation; only abstract bindings are declared.
     */
    private BuilderActivityModule_MoveCarActivityInjcetor() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface BindPhoneActivitySubcomponent extends AndroidInjector<BindPhoneActivity> {
        /**
         * Dagger generates the builder, which also serves as the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BindPhoneActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under BindPhoneActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(BindPhoneActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BindPhoneActivitySubcomponent.Builder builder);
}
