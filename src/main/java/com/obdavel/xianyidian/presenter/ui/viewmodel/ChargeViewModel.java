package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.content.Context;

import com.obdavel.common.inject.annotation.qualifier.ContextType;
import com.obdavel.xianyidian.presenter.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Description : 充电服务相关ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class ChargeViewModel extends BaseViewModel {

    /**
     * Dagger builds this through ChargeViewModel_Factory, supplying the context qualified as
     * "application".
     */
    @Inject
    public ChargeViewModel(@ContextType(value = "application") Context context) {
        super(context);
    }

}
