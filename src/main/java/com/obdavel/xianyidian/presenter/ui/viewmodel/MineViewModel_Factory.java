/*
 * Dagger factory for MineViewModel: create stores the Context provider, and every get call pulls a
 * Context from it and returns a brand new view model.
 */
package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<Context> contextProvider;

  public MineViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MineViewModel get() {
    return new MineViewModel(contextProvider.get());
  }

  public static Factory<MineViewModel> create(Provider<Context> contextProvider) {
    return new MineViewModel_Factory(contextProvider);
  }
}
