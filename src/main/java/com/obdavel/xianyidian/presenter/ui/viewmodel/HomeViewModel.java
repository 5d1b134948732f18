/*
 * Home screen view model that adds nothing and only forwards the Context it receives to
 * BaseViewModel.
 */
package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import com.obdavel.xianyidian.presenter.ui.base.BaseViewModel;

import javax.inject.Named;

/**
 * Description : 首页相关ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(@Named(value = "application") Context context) {
        super(context);
    }
}
