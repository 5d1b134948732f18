/*
 * Registers a dagger-android subcomponent that injects ComplainProcessActivity. Its Builder is
 * bound into the map of activity injector factories under ComplainProcessActivity.class, so a
 * lookup for that class finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.ComplainProcessActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for complainProcessActivityInjector: one subcomponent per ComplainProcessActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent.class)
public abstract class BuilderActivityModule_ComplainProcessActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only abstract bindings.
     */
    private BuilderActivityModule_ComplainProcessActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface ComplainProcessActivitySubcomponent extends AndroidInjector<ComplainProcessActivity> {
        /**
         * Dagger generates the concrete builder, which also serves as the injector factory bound
         * below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComplainProcessActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ComplainProcessActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ComplainProcessActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ComplainProcessActivitySubcomponent.Builder builder);
}
