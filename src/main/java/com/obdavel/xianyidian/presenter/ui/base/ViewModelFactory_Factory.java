/*
 * Dagger factory for ViewModelFactory. It holds a provider of the map from ViewModel class to
 * ViewModel provider, and each get builds a new ViewModelFactory from whatever map that provider
 * returns at the time.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        // A new instance is built on every call; nothing is cached here.
        return new ViewModelFactory(creatorsProvider.get());
    }

    public static Factory<ViewModelFactory> create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }

}
