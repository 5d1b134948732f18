/*
 * Registers a dagger-android subcomponent that injects InvoiceDetailActivity. Its Builder is
 * placed into the map of activity injector factories under InvoiceDetailActivity.class, where the
 * injector looks up that activity.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.mine.invoice.InvoiceDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for invoiceDetailActivityInjector: one subcomponent per InvoiceDetailActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent.class)
public abstract class BuilderActivityModule_InvoiceDetailActivityInjector {
    /**
     * The private constructor blocks instantiation; the module exposes only abstract bindings.
     */
    private BuilderActivityModule_InvoiceDetailActivityInjector() {}

    /**
     * The subcomponent adds no modules and no scope.
     */
    @Subcomponent
    public interface InvoiceDetailActivitySubcomponent extends AndroidInjector<InvoiceDetailActivity> {
        /**
         * Dagger generates the builder, which also serves as the factory bound below.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InvoiceDetailActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under InvoiceDetailActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(InvoiceDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(InvoiceDetailActivitySubcomponent.Builder builder);
}
