package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import com.obdavel.common.inject.annotation.qualifier.ContextType;
import com.obdavel.xianyidian.presenter.ui.base.BaseViewModel;

/**
 * Description : 首页相关ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(@ContextType(value = "application") Context context) {
        super(context);
    }
}
