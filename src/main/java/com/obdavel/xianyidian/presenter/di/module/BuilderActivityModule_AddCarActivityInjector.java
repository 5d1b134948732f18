/*
 * Makes AddCarActivity injectable through dagger.android. It declares a subcomponent for that
 * activity and files the subcomponent's builder in the activity injector map under
 * AddCarActivity.class.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.AddCarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent.class)
public abstract class BuilderActivityModule_AddCarActivityInjector {
    private BuilderActivityModule_AddCarActivityInjector() {}

    @Subcomponent
    public interface AddCarActivitySubcomponent extends AndroidInjector<AddCarActivity> {
        /**
         * Dagger implements this builder; it takes the activity instance and builds the
         * subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddCarActivity> {}
    }

    /**
     * Only one entry may use this key; a second binding keyed on AddCarActivity would be rejected
     * as a duplicate.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddCarActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AddCarActivitySubcomponent.Builder builder);
}
