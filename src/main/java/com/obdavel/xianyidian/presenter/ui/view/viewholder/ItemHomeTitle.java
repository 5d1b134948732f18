/*
 * Home-page list row that shows a fixed section heading passed in at construction.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavel.xianyidian.R;

public class ItemHomeTitle extends com.obdavel.xianyidian.presenter.ui.view.viewholder.MultipleItem {

    private String mTitle;

    public ItemHomeTitle(Context context, String title) {
        super(context);
        mTitle = title;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_title;
    }

    @Override
    public void onBindView(BaseViewHolder viewHolder) {
        // The title is set on every bind through the holder, without any ButterKnife injection.
        viewHolder.setText(R.id.tv_home_title, mTitle);
    }
}
