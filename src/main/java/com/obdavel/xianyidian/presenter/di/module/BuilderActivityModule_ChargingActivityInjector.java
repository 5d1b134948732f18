/*
 * Declares the subcomponent that injects ChargingActivity and puts its builder into the activity
 * injector map under ChargingActivity.class, so dagger.android can find it by the activity's
 * class.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent.class)
public abstract class BuilderActivityModule_ChargingActivityInjector {
    private BuilderActivityModule_ChargingActivityInjector() {}

    /**
     * The subcomponent adds no bindings, so every dependency ChargingActivity injects must come
     * from the root component.
     */
    @Subcomponent
    public interface ChargingActivitySubcomponent extends AndroidInjector<ChargingActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChargingActivity> {}
    }

    /**
     * Binds the builder as the map value; the key class has to match the activity exactly for the
     * lookup to find it.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChargingActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChargingActivitySubcomponent.Builder builder);
}
