/*
 * Registers a dagger-android subcomponent that injects ComplainListActivity. Its Builder is bound
 * into the multibound map of activity injector factories under ComplainListActivity.class, which
 * is where the injector looks up that activity's factory.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.ComplainListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for complainListActivityInjector: one subcomponent per ComplainListActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent.class)
public abstract class BuilderActivityModule_ComplainListActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_ComplainListActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface ComplainListActivitySubcomponent extends AndroidInjector<ComplainListActivity> {
        /**
         * Dagger generates the implementation; this builder is also the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComplainListActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ComplainListActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ComplainListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ComplainListActivitySubcomponent.Builder builder);
}
