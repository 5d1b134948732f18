/*
 * Dagger factory that builds a new PropertyUtil on every get call and fetches a Context from the
 * injected provider each time; create wraps a provider in such a factory.
 */
package com.obdavel.xianyidian.data.persistent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyUtil_Factory implements Factory<PropertyUtil> {
  private final Provider<Context> contextProvider;

  public PropertyUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PropertyUtil get() {
    return new PropertyUtil(contextProvider.get());
  }

  public static Factory<PropertyUtil> create(Provider<Context> contextProvider) {
    return new PropertyUtil_Factory(contextProvider);
  }
}
