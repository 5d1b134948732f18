/*
 * Registers a dagger-android subcomponent that injects FeedbackActivity. Its Builder is bound into
 * the activity injector factory map under FeedbackActivity.class, so a lookup for that class finds
 * this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.FeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for feedbackActivityInjector: one subcomponent per FeedbackActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent.class)
public abstract class BuilderActivityModule_FeedbackActivityInjector {
    /**
     * The private constructor blocks instantiation; only abstract bindings are declared.
     */
    private BuilderActivityModule_FeedbackActivityInjector() {}

    /**
     * The subcomponent installs no extra modules and has no scope.
     */
    @Subcomponent
    public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
        /**
         * Dagger generates the builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FeedbackActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under FeedbackActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(FeedbackActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Builder builder);
}
