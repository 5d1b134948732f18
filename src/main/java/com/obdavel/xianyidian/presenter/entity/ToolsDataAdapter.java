/*
 * Binds a list of ThirdTool items into list rows. For each row, convert writes the tool's name
 * into the title view and loads its icon through Glide. The layout passed to the constructor must
 * contain both view ids.
 */
package com.obdavel.xianyidian.presenter.entity;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.ThirdTools;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindAdapter;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;

import java.util.List;

public class ToolsDataAdapter extends BaseBindAdapter<ThirdTools.ThirdTool> {

    public ToolsDataAdapter(int layoutResId, @Nullable List<ThirdTools.ThirdTool> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseBindHolder helper, ThirdTools.ThirdTool item) {
        helper.setText(R.id.tv_service_title, item.name);
        ImageView img = helper.getView(R.id.img_service_icon);
        // Glide loads the icon asynchronously and ties the request to mContext's lifecycle, so the
        // image may show after the row is bound.
        Glide.with(mContext).load(item.icon).into(img);
    }
}
