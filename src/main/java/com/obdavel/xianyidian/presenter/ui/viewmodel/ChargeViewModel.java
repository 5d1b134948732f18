/*
 * Holds no state of its own: its injected constructor takes the Context qualified as "application"
 * and hands it unchanged to BaseViewModel.
 */
package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import com.obdavel.xianyidian.presenter.ui.base.BaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Description : 充电服务相关ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class ChargeViewModel extends BaseViewModel {

    @Inject
    public ChargeViewModel(@Named(value = "application") Context context) {
        super(context);
    }

}
