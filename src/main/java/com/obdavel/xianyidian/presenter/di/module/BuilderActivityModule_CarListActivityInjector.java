/*
 * Registers how CarListActivity is injected: a subcomponent for that activity, whose builder goes
 * into the activity injector map with CarListActivity.class as its key.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.activity.CarListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent.class)
public abstract class BuilderActivityModule_CarListActivityInjector {
    private BuilderActivityModule_CarListActivityInjector() {}

    /**
     * With no modules listed, the subcomponent can only use bindings that reach it from
     * AppComponent.
     */
    @Subcomponent
    public interface CarListActivitySubcomponent extends AndroidInjector<CarListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CarListActivity> {}
    }

    @Binds
    @IntoMap
    @ActivityKey(CarListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(CarListActivitySubcomponent.Builder builder);
}
