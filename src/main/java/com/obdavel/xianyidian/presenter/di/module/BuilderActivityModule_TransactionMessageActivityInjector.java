/*
 * Maps TransactionMessageActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a TransactionMessageActivity builds a new
 * subcomponent. The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.message.TransactionMessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for transactionMessageActivityInjector: one subcomponent per TransactionMessageActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent.class)
public abstract class BuilderActivityModule_TransactionMessageActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_TransactionMessageActivityInjector() {}

    @Subcomponent
    public interface TransactionMessageActivitySubcomponent extends AndroidInjector<TransactionMessageActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TransactionMessageActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under TransactionMessageActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TransactionMessageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TransactionMessageActivitySubcomponent.Builder builder);
}
