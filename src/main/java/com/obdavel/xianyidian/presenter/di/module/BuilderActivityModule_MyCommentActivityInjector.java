/*
 * Registers a dagger-android subcomponent that injects MyCommentActivity. Its Builder is bound
 * into the activity injector factory map keyed by MyCommentActivity.class, where the injector
 * looks up that activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.MyCommentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for myCommentActivityInjector: one subcomponent per MyCommentActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent.class)
public abstract class BuilderActivityModule_MyCommentActivityInjector {
    /**
     * The private constructor blocks instantiation; the module holds only abstract bindings.
     */
    private BuilderActivityModule_MyCommentActivityInjector() {}

    /**
     * The subcomponent installs no extra modules and has no scope.
     */
    @Subcomponent
    public interface MyCommentActivitySubcomponent extends AndroidInjector<MyCommentActivity> {
        /**
         * Dagger generates this builder, which is the factory bound into the map below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyCommentActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under MyCommentActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MyCommentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MyCommentActivitySubcomponent.Builder builder);
}
