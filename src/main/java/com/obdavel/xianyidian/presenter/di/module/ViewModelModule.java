/*
 * Supplies MainViewModel from the MainActivity in the graph, and includes ViewModelFactoryModule
 * for the factory binding.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;

import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.viewmodel.MainViewModel;

import dagger.Module;
import dagger.Provides;

@Module(includes = {ViewModelFactoryModule.class})
public class ViewModelModule {
    @Provides
    public MainViewModel provideMainViewModel (MainActivity activity){
        // Scoped to the activity's ViewModelStore, so calls within one activity share one
        // MainViewModel; the default factory is used here, not the bound ViewModelFactory.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(activity);
        return viewModelProvider.get(MainViewModel.class);
    }
}
