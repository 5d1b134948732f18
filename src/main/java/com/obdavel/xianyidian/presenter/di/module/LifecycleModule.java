/*
 * Empty Dagger module; it declares no bindings, so including it adds nothing.
 */
package com.obdavel.xianyidian.presenter.di.module;

import dagger.Module;

@Module
public class LifecycleModule {
}
