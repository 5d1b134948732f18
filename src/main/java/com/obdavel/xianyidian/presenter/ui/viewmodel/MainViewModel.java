package com.obdavel.xianyidian.presenter.ui.viewmodel;

import android.arch.lifecycle.ViewModel;

/**
 * Description : 主界面相关ViewModel
 * PackageName : com.obdavel.xianyidian.presenter.ui.viewmodel
 */
public class MainViewModel extends ViewModel {

    /**
     * ViewModelModule 通过默认的 ViewModelProviders.of(activity) 创建，需要无参构造
     */
    public MainViewModel() {
    }
}
