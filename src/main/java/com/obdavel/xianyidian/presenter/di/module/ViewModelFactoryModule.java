/*
 * Binds ViewModelFactory as the ViewModelProvider.Factory, so any request for that interface
 * receives ViewModelFactory without a provider method.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.arch.lifecycle.ViewModelProvider;

import com.obdavel.xianyidian.presenter.ui.base.ViewModelFactory;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ViewModelFactoryModule {
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
