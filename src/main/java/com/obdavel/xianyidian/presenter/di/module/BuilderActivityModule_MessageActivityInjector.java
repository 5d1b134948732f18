/*
 * Registers a dagger-android subcomponent that injects MessageActivity. Its Builder is bound into
 * the map of activity injector factories under MessageActivity.class, so a lookup for that class
 * finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.message.MessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for messageActivityInjector: one subcomponent per MessageActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent.class)
public abstract class BuilderActivityModule_MessageActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_MessageActivityInjector() {}

    /**
     * The subcomponent adds no modules and no scope.
     */
    @Subcomponent
    public interface MessageActivitySubcomponent extends AndroidInjector<MessageActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under MessageActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MessageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MessageActivitySubcomponent.Builder builder);
}
