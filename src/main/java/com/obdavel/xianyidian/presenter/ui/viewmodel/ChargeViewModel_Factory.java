/*
 * Dagger factory for ChargeViewModel: create wraps the given Context provider, and each get call
 * asks that provider for a Context and builds a new view model, with no caching here.
 */
package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeViewModel_Factory implements Factory<ChargeViewModel> {
  private final Provider<Context> contextProvider;

  public ChargeViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChargeViewModel get() {
    return new ChargeViewModel(contextProvider.get());
  }

  public static Factory<ChargeViewModel> create(Provider<Context> contextProvider) {
    return new ChargeViewModel_Factory(contextProvider);
  }
}
