/*
 * Base adapter for lists that mix several row layouts, chosen per item by its MultiItemEntity
 * type, sharing BaseBindHolder as the holder. Each item view is inflated without a parent and then
 * given full-width, content-height layout params.
 */
package com.obdavel.xianyidian.presenter.ui.base.binding;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseBindHolder> {

    public BaseMultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }


    /**
     * Inflate a new item view that fills the parent's width
     *
     * @param layoutResId layout id
     * @param parent      ViewGroup
     * @return the item view
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // With a null root the layout's own root layout params are dropped, so the params set
        // below always decide the size, whatever the XML declares.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }
}
