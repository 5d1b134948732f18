/*
 * Dagger module that supplies the app-wide Context and Application from
 * YdApplication.getAppContext(). @Singleton keeps one value of each per component, and the module
 * also includes the two view-model modules.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Application;
import android.content.Context;

import com.obdavel.xianyidian.presenter.app.YdApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(
        includes = {
                ViewModelProvideModule.class,
                ViewModelFactoryModule.class
        }
)
public class AppModule {

    /**
     * Provide app context context.
     *
     * @return the context
     */
    @Provides
    @Singleton
    @Named("application")
    Context provideAppContext() {
        return YdApplication.getAppContext();
    }

    @Provides
    @Singleton
    Application provideApplication() {
        // Uses the same static accessor as the named Context above, but exposes the result under
        // the Application type.
        return YdApplication.getAppContext();
    }

}
