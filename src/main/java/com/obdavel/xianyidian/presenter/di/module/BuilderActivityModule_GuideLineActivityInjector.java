/*
 * Registers a dagger-android subcomponent that injects GuideLineActivity. Its Builder is placed
 * into the map of activity injector factories under GuideLineActivity.class, so a lookup for that
 * class finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.GuideLineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for guideLineActivityInjector: one subcomponent per GuideLineActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent.class)
public abstract class BuilderActivityModule_GuideLineActivityInjector {
    /**
     * The private constructor blocks instantiation; only abstract bindings live here.
     */
    private BuilderActivityModule_GuideLineActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface GuideLineActivitySubcomponent extends AndroidInjector<GuideLineActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GuideLineActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under GuideLineActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(GuideLineActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(GuideLineActivitySubcomponent.Builder builder);
}
