/*
 * Declares a subcomponent that injects BuildPileActivity and contributes its builder to the
 * activity injector map under BuildPileActivity.class, where dagger.android looks it up when that
 * activity asks to be injected.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.BuildPileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent.class)
public abstract class BuilderActivityModule_BuildPileActivityInjector {
    private BuilderActivityModule_BuildPileActivityInjector() {}

    @Subcomponent
    public interface BuildPileActivitySubcomponent extends AndroidInjector<BuildPileActivity> {
        /**
         * Dagger supplies the implementation; the activity instance passed in becomes available to
         * the subcomponent it builds.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildPileActivity> {}
    }

    /**
     * Each activity class may appear only once as a key, so this is the only factory for
     * BuildPileActivity.
     */
    @Binds
    @IntoMap
    @ActivityKey(BuildPileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BuildPileActivitySubcomponent.Builder builder);
}
