/*
 * Maps ScienceKnowledgeActivity.class to this subcomponent's builder in Dagger-Android's
 * activity-injector map, so each injection of a ScienceKnowledgeActivity builds a new
 * subcomponent. The entry exists only in components that include this module.
 */
package com.obdavel.xianyidian.presenter.di.module;

import android.app.Activity;

import com.obdavel.xianyidian.presenter.ui.view.activity.ScienceKnowledgeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Generated wiring for scienceKnowledgeActivityInjector: one subcomponent per ScienceKnowledgeActivity injection.
 */
@Module(subcomponents = BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent.class)
public abstract class BuilderActivityModule_ScienceKnowledgeActivityInjector {
    /**
     * Private, so the abstract module is never instantiated or subclassed elsewhere; Dagger needs
     * only its annotations.
     */
    private BuilderActivityModule_ScienceKnowledgeActivityInjector() {}

    @Subcomponent
    public interface ScienceKnowledgeActivitySubcomponent extends AndroidInjector<ScienceKnowledgeActivity> {
        /**
         * create(activity) seeds the activity instance as a binding, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ScienceKnowledgeActivity> {}
    }

    /**
     * Adds the builder to the activity-injector map under ScienceKnowledgeActivity.class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ScienceKnowledgeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ScienceKnowledgeActivitySubcomponent.Builder builder);
}
