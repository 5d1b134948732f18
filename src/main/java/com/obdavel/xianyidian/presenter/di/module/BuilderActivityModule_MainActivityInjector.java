/*
 * Registers a dagger-android subcomponent that injects MainActivity. Its Builder is bound into the
 * activity injector factory map under MainActivity.class, where the injector looks up that
 * activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for mainActivityInjector; its subcomponent installs ViewModelModule.
 */
@Module(subcomponents = BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent.class)
public abstract class BuilderActivityModule_MainActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only abstract bindings.
     */
    private BuilderActivityModule_MainActivityInjector() {}

    /**
     * Because ViewModelModule is installed here, its bindings are available only inside
     * MainActivity's subcomponent graph.
     */
    @Subcomponent(modules = ViewModelModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * Dagger generates the builder, which also serves as the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under MainActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);
}
