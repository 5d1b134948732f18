/*
 * Registers injection for WebViewActivity. The class is named after the browserActivityInjector
 * method, while the subcomponent and map key use WebViewActivity.class, which the activity
 * injector map is looked up by.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.WebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent.class)
public abstract class BuilderActivityModule_BrowserActivityInjector {
    private BuilderActivityModule_BrowserActivityInjector() {}

    /**
     * The activity type given to AndroidInjector decides which activity this subcomponent injects;
     * the method's name has no effect on it.
     */
    @Subcomponent
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {}
    }

    /**
     * Renaming the method changes only this holder's name, while the map key stays
     * WebViewActivity.
     */
    @Binds
    @IntoMap
    @ActivityKey(WebViewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(WebViewActivitySubcomponent.Builder builder);
}
