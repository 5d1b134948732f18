package com.obdavel.xianyidian.presenter.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds ViewModels from injected providers keyed by class.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Depending on which class creates the ViewModel instances, modelClass may have the
        // exact class of the ViewModel or it may not. That's why in addition to direct match,
        // we need to support subclasses.
        Provider<ViewModel> creator = creators.get(modelClass);
        // Falls back to the first key that is a subclass of the requested class; with several such
        // keys, map iteration order decides.
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            // A class with no matching provider fails here rather than returning null.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            // Any provider failure is rethrown unchecked, wrapping the cause.
            throw new RuntimeException(e);
        }
    }
}
