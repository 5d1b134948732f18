/*
 * Feeds community entries into a list, one row per entry with name, area, property text and a
 * nested grid of tags. setItems replaces the whole list and refreshes the view. getView inflates a
 * row only when none is recycled, caches its child views in a holder stored as the row's tag, and
 * bindItem then reads that tag and fills the row. Each row's grid gets its own EclubTagAdapter
 * built from that entry's quality list.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.DynamicHeightGridView;
import com.obdavel.xianyidian.model.params.CommunityModel;

import java.util.List;

public class EclubAdapter extends BaseAdapter {

	private Context context;
	private List<CommunityModel.CommunityItemModel> items;
	
	/**
	 * Shared across calls: bindItem overwrites it from the view's tag every time, so it only
	 * refers to the row bound most recently.
	 */
	private EclubHolder holder;
	
	public EclubAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list, as before the first setItems call, counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The null parent means the root layout params of the item layout are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_eclub_content, null);
			holder = new EclubHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_eclub_content_name);
			holder.areaView = (TextView) convertView.findViewById(R.id.item_eclub_content_area);
			holder.propertyView = (TextView) convertView.findViewById(R.id.item_eclub_content_property);
			holder.gridView = (DynamicHeightGridView) convertView.findViewById(R.id.item_eclub_content_grid);
			
			convertView.setTag(holder);
		}
		bindItem(convertView, position);
		
		return convertView;
	}

	private void bindItem(View view, int position) {
		// Reading the holder back from the tag is what lets recycled rows work, since they skip
		// the creation branch in getView.
		holder = (EclubHolder) view.getTag();
		CommunityModel.CommunityItemModel item = items.get(position);
		holder.nameView.setText(item.village);
		holder.areaView.setText(item.area);
		holder.propertyView.setText(item.property);
		// A new tag adapter is built on every bind, so a recycled row never keeps the previous
		// entry's tags.
		holder.gridView.setAdapter(new EclubTagAdapter(context, item.quality));
		
	}
	
	/**
	 * Replaces rather than appends, and the list reference is kept as passed.
	 */
	public void setItems(List<CommunityModel.CommunityItemModel> data) {
		this.items = data;
		notifyDataSetChanged();
	}

	private class EclubHolder {
		private TextView nameView;					//名称
		private TextView areaView;					//面积
		private TextView propertyView;				//物业
		private DynamicHeightGridView gridView;	//含有图标的网格
		
	}
	
	
}
