/*
 * Dagger module with no bindings, so including it adds nothing to a graph.
 */
package com.obdavel.xianyidian.presenter.di.module;

import dagger.Module;

@Module
public abstract class BuildeServicesModule {
}
