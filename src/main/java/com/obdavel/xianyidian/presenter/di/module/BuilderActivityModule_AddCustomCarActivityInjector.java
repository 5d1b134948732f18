/*
 * Gives AddCustomCarActivity a subcomponent of its own and registers that subcomponent's builder
 * in the activity injector map, keyed by AddCustomCarActivity.class, so that dagger.android can
 * look it up.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.AddCustomCarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent.class)
public abstract class BuilderActivityModule_AddCustomCarActivityInjector {
    private BuilderActivityModule_AddCustomCarActivityInjector() {}

    /**
     * Adds no modules, so the subcomponent injects the activity using only bindings inherited from
     * the root component.
     */
    @Subcomponent
    public interface AddCustomCarActivitySubcomponent extends AndroidInjector<AddCustomCarActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddCustomCarActivity> {}
    }

    @Binds
    @IntoMap
    @ActivityKey(AddCustomCarActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AddCustomCarActivitySubcomponent.Builder builder);
}
