/*
 * Holds no state of its own: its injected constructor takes the Context qualified as "application"
 * and passes it unchanged to BaseViewModel.
 */
package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import com.obdavel.xianyidian.presenter.ui.base.BaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Description : 用户个人中心相关的ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class MineViewModel extends BaseViewModel {

    @Inject
    public MineViewModel(@Named(value = "application") Context context) {
        super(context);
    }
}
