/*
 * Base for home-page list rows, each of which supplies an item type, a layout and its own binding
 * logic. The constants name the row kinds, and each subclass returns one of them from getItemType.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class MultipleItem<D> implements MultiItemEntity {

    protected Context mContext;
    protected D dataSource;

    public static final int TYPE_TITLE = 0;

    public static final int TYPE_BANNER = 1;

    public static final int TYPE_DATA = 2;

    public static final int TYPE_SERVICES = 3;

    public static final int TYPE_POSTER = 4;

    public MultipleItem(Context context) {
        this.mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected Activity getActivity() {
        // Expects the context given to the constructor to be an Activity; any other Context throws
        // ClassCastException here.
        return (Activity) mContext;
    }

    /**
     * 返回  Item 布局
     *
     * @return 布局 资源ID
     */
    @LayoutRes
    public abstract int getLayoutResId();


    public void onBindView(BaseViewHolder viewHolder) {
        // Injects the subclass's ButterKnife-annotated fields and click handlers from the row
        // view.
        ButterKnife.bind(this, viewHolder.itemView);
    }


    /**
     * 绑定数据到 View
     *
     * @param dataSource 将要绑定的数据源
     */
    public void onBindData(D dataSource) {
        // Only stores the data for subclasses to read later.
        this.dataSource = dataSource;
    }

}
