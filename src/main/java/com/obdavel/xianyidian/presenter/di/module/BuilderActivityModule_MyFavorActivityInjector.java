/*
 * Registers a dagger-android subcomponent that injects MyFavorActivity. Its Builder is bound into
 * the map of activity injector factories under MyFavorActivity.class, so a lookup for that class
 * finds this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.MyFavorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for myFavorActivityInjector: one subcomponent per MyFavorActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent.class)
public abstract class BuilderActivityModule_MyFavorActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_MyFavorActivityInjector() {}

    /**
     * The subcomponent declares no modules or scope of its own.
     */
    @Subcomponent
    public interface MyFavorActivitySubcomponent extends AndroidInjector<MyFavorActivity> {
        /**
         * Dagger generates the builder, which also serves as the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyFavorActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under MyFavorActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MyFavorActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MyFavorActivitySubcomponent.Builder builder);
}
