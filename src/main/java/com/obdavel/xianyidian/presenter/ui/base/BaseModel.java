/*
 * Stores the Application given at construction and returns it, giving subclasses an
 * application-wide context.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.app.Application;
import android.support.annotation.NonNull;

public class BaseModel {

    private Application mAppContext;

    public BaseModel(@NonNull Application appContext) {
        mAppContext = appContext;
    }

    @NonNull
    public Application getAppContext() {
        return mAppContext;
    }


}
