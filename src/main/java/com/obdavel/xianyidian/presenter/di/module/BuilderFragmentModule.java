/*
 * Lists the fragment types that dagger.android can inject. Each abstract method marked
 * @ContributesAndroidInjector yields a subcomponent and an injector factory for its return type,
 * bound into a map keyed by fragment class. At run time a fragment looks up the factory for its
 * own class, builds the subcomponent and has its members injected.
 */
package com.obdavel.xianyidian.presenter.di.module;

import com.obdavel.xianyidian.module.charge.ChargeFragment;
import com.obdavel.xianyidian.module.pilemap.PileMapFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.MineFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.NewsListFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.PolicyListFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.ServicesFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.WebViewFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BuilderFragmentModule {

    @ContributesAndroidInjector
    abstract PileMapFragment pileMapFragmentInjector();

    @ContributesAndroidInjector
    abstract NewsListFragment newsListFragmentInjector();

    @ContributesAndroidInjector
    abstract HomeFragment homeFragmentInjector();

    @ContributesAndroidInjector
    abstract ChargeFragment chargeFragmentInjector();

    /**
     * Its injector module is BuilderFragmentModule_GuildLineFragmentInjector, named after this
     * method rather than after WebViewFragment.
     */
    @ContributesAndroidInjector
    abstract WebViewFragment guildLineFragmentInjector();

    @ContributesAndroidInjector
    abstract ServicesFragment servicesFragmentInjector();

    @ContributesAndroidInjector
    abstract MineFragment mineFragmentInjector();

    @ContributesAndroidInjector
    abstract PolicyListFragment policyNewsFragmentInjector();
}
