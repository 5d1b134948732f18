package com.obdavel.xianyidian.presenter.ui.base.binding;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shared holder type for BaseBindAdapter and BaseMultiItemAdapter; adds nothing to BaseViewHolder.
 */
public class BaseBindHolder extends BaseViewHolder {
    public BaseBindHolder(View view) {
        super(view);
    }
}
