/*
 * Wraps an AppModule so its Context provider can be called through Dagger's Factory interface:
 * create() builds the wrapper and get() calls the provider.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
    
    private final AppModule module;

    public AppModule_ProvideAppContextFactory(AppModule module) {

        this.module = module;
    }

    @Override
    public Context get() {
        // Calls provideAppContext() again on every get() with no caching, and throws
        // NullPointerException with this message if the result is null.
        return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {

        return new AppModule_ProvideAppContextFactory(module);
    }

    /**
     * A static method proxy for {@link AppModule#provideAppContext()}.
     *
     * @param instance the instance.
     * @return the context.
     */
    public static Context proxyProvideAppContext(AppModule instance) {
        // Unlike get(), this has no null check and returns the provider's result unchanged.
        return instance.provideAppContext();
    }
}
