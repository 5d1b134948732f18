/*
 * Shows third-party tools as cells with an icon and a name. setTools replaces the list and
 * refreshes the view. getView reuses recycled views, finds child views through ViewHolder.get, and
 * hands the icon address to the Universal Image Loader with the tool-icon options.
 */
package com.obdavel.xianyidian.module.services.adapter;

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

public class ToolsAdapter extends BaseAdapter {

	private List<ThirdTools.ThirdTool> tools;
	private Context context;

	public ToolsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return tools == null ? 0 : tools.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects a position below getCount; getItemId always returns 0, so ids do not tell rows
		// apart.
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The null root means the item layout's own root params are not resolved against the
			// grid.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tools, null);
		}
		
		ThirdTools.ThirdTool tool = tools.get(position);
		// The icon loads asynchronously, while the name text below is set at once.
		ImageLoader.getInstance().displayImage(tool.icon, (ImageView)ViewHolder.get(convertView, R.id.img), LoadImageOptions.mToolsIconOptions);
		((TextView)ViewHolder.get(convertView, R.id.name)).setText(tool.name);
		
		return convertView;
	}
	
	public void setTools(List<ThirdTools.ThirdTool> data) {
		tools = data;
		notifyDataSetChanged();
		
	}

}
