/*
 * Makes ChargeRecordActivity injectable. It declares a per-activity subcomponent and binds that
 * subcomponent's builder into the activity injector map under ChargeRecordActivity.class, so a
 * lookup by that class returns this builder.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent.class)
public abstract class BuilderActivityModule_ChargeRecordActivityInjector {
    /**
     * Private constructor plus abstract class: this holder exists only for its annotations and
     * cannot be instantiated.
     */
    private BuilderActivityModule_ChargeRecordActivityInjector() {}

    @Subcomponent
    public interface ChargeRecordActivitySubcomponent extends AndroidInjector<ChargeRecordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChargeRecordActivity> {}
    }

    /**
     * A second binding with the ChargeRecordActivity key anywhere in the graph would clash with
     * this one as a duplicate map entry.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChargeRecordActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChargeRecordActivitySubcomponent.Builder builder);
}
