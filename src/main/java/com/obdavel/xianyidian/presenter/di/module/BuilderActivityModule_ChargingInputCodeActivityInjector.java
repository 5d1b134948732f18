/*
 * Registers injection for ChargingInputCodeActivity. It declares a subcomponent for that activity
 * and places the subcomponent's builder in the activity injector map keyed by
 * ChargingInputCodeActivity.class, which dagger.android reads to create the injector.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.charge.activity.ChargingInputCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent.class)
public abstract class BuilderActivityModule_ChargingInputCodeActivityInjector {
    private BuilderActivityModule_ChargingInputCodeActivityInjector() {}

    /**
     * The type argument fixes which activity this subcomponent injects; no modules are added, so
     * only bindings inherited from the root component apply.
     */
    @Subcomponent
    public interface ChargingInputCodeActivitySubcomponent extends AndroidInjector<ChargingInputCodeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChargingInputCodeActivity> {}
    }

    /**
     * A lookup by class returns this builder; an activity class without such an entry has no
     * injector.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChargingInputCodeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChargingInputCodeActivitySubcomponent.Builder builder);
}
