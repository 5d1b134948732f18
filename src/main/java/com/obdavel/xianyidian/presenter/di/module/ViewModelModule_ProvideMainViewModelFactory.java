/*
 * Provides MainViewModel to the graph. Each get() asks activityProvider for a MainActivity and
 * passes it to ViewModelModule.provideMainViewModel. Nothing is cached here, so every call goes
 * through the module method, and create() only wraps the two arguments.
 */
package com.obdavel.xianyidian.presenter.di.module;

import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.viewmodel.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final ViewModelModule module;
  private final Provider<MainActivity> activityProvider;

  public ViewModelModule_ProvideMainViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainViewModel get() {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of injecting null.
    return Preconditions.checkNotNull(module.provideMainViewModel(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainViewModel> create(ViewModelModule module, Provider<MainActivity> activityProvider) {
    return new ViewModelModule_ProvideMainViewModelFactory(module, activityProvider);
  }
}
