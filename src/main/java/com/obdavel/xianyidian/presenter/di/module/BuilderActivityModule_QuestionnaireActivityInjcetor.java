/*
 * Maps QuestionnaireActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a QuestionnaireActivity builds a new subcomponent.
 * The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.module.services.activity.QuestionnaireActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for questionnaireActivityInjcetor: one subcomponent per QuestionnaireActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent.class)
public abstract class BuilderActivityModule_QuestionnaireActivityInjcetor {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_QuestionnaireActivityInjcetor() {}

    @Subcomponent
    public interface QuestionnaireActivitySubcomponent extends AndroidInjector<QuestionnaireActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<QuestionnaireActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under QuestionnaireActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(QuestionnaireActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(QuestionnaireActivitySubcomponent.Builder builder);
}
