package com.obdavel.xianyidian.presenter.ui.base.binding;

import android.view.View;

import com.a.a.a.a.e_2;

/**
 * Shared holder type for BaseBindAdapter and BaseMultiItemAdapter; adds nothing to e_2.
 */
public class BaseBindHolder extends e_2 {
    public BaseBindHolder(View view) {
        super(view);
    }
}
