/*
 * Base list adapter that lets subclasses use ButterKnife-bound fields on the adapter itself. Each
 * time a row is inflated or a holder is bound, those fields are re-pointed at that row's views, so
 * they are valid only for the row currently being handled.
 */
package com.obdavel.xianyidian.presenter.ui.base.binding;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseBindAdapter<T> extends BaseQuickAdapter<T, BaseBindHolder> {
    protected View itemView;

    public BaseBindAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        itemView =  LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Binds this adapter's fields to the newly inflated row; rebound per row on bind.
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onBindViewHolder(BaseBindHolder holder, int position) {
        // Rebinding must come before the super call, so the binding work it runs sees fields for
        // this holder's row, not the last row inflated.
        itemView = holder.itemView;
        ButterKnife.bind(this, itemView);
        super.onBindViewHolder(holder, position);
    }
}
