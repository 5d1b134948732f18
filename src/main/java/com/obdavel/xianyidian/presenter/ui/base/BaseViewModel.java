/*
 * ViewModel base that keeps the Context injected under the name "application" and returns it to
 * subclasses through getAppContext.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.NonNull;

import javax.inject.Named;

public class BaseViewModel extends ViewModel {

    private Context mAppContext;

    public BaseViewModel(@Named(value = "application") Context appContext) {
        mAppContext = appContext;
    }

    @NonNull
    protected Context getAppContext() {
        return mAppContext;
    }


}
