/*
 * Root Dagger component with singleton scope that combines the dagger.android injection modules,
 * the app and repository modules, and the activity and fragment builder modules. A caller creates
 * it through Builder by passing the Application and then calling build(). The built component
 * injects YdApplication and exposes the Context qualified as "application".
 */
package com.obdavel.xianyidian.presenter.di.component;

import android.app.Application;
import android.content.Context;

import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.presenter.di.module.AppModule;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule;
import com.obdavel.xianyidian.presenter.di.module.RepositoryModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Named;
import javax.inject.Singleton;

@Component(
        modules = {
                AndroidInjectionModule.class,
                AndroidSupportInjectionModule.class,
                AppModule.class,
                RepositoryModule.class,
                BuilderActivityModule.class,
                BuilderFragmentModule.class
        }
)
@Singleton
public interface AppComponent {



    // Fills YdApplication's @Inject members from this component's bindings, so call it only after
    // build() has returned the component.
    void inject(YdApplication application);

    /**
     * Gets context.
     *
     * @return the context
     */
    @Named("application")
    Context context();

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder application(Application app);

        AppComponent build();
    }


}
