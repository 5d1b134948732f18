/*
 * Gives CommentPileActivity its own subcomponent and binds that subcomponent's builder into the
 * activity injector map under CommentPileActivity.class, so that dagger.android can inject the
 * activity when it asks.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent.class)
public abstract class BuilderActivityModule_CommentPileActivityInjector {
    private BuilderActivityModule_CommentPileActivityInjector() {}

    @Subcomponent
    public interface CommentPileActivitySubcomponent extends AndroidInjector<CommentPileActivity> {
        /**
         * Dagger implements this builder; it is given the activity and returns the injector that
         * fills the activity's fields.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentPileActivity> {}
    }

    /**
     * The key is the activity class itself, so only one binding may use CommentPileActivity; a
     * second one would be a duplicate entry.
     */
    @Binds
    @IntoMap
    @ActivityKey(CommentPileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(CommentPileActivitySubcomponent.Builder builder);
}
