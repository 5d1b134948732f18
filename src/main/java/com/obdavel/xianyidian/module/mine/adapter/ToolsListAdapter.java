/*
 * Shows third-party tools as rows of an icon and a name. setTools replaces the whole list and
 * redraws. getView inflates a row when none is recycled, then loads the tool's icon URL through
 * Universal Image Loader with the tools icon options.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.ThirdTools;

import java.util.List;

public class ToolsListAdapter extends BaseAdapter {

    private Context context;
    private List<ThirdTools.ThirdTool> tools;

    public ToolsListAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // While no list has been set, the adapter reports zero rows.
        return tools == null ? 0 : tools.size();
    }

    @Override
    public Object getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tools_list, null);
        }
        ThirdTools.ThirdTool tool = tools.get(position);
        ImageView imageView = ViewHolder.get(view, R.id.img);
        // The icon is requested on every bind, so a recycled row is pointed at the current tool's
        // icon URL.
        ImageLoader.getInstance().displayImage(tool.icon,imageView, LoadImageOptions.mToolsIconOptions);
        TextView nameView = ViewHolder.get(view, R.id.name);
        nameView.setText(tool.name);

        return view;
    }

    public void setTools(List<ThirdTools.ThirdTool> list) {
        // The given list is kept by reference rather than copied; changes the caller makes to it
        // appear after the next notifyDataSetChanged.
        this.tools = list;
        notifyDataSetChanged();
    }
}
