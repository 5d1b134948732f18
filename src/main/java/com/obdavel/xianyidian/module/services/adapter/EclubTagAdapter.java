/*
 * Adapts one community entry's tag strings to a grid of icon-and-text cells. The constructor runs
 * filterTags once, so the grid only ever sees the filtered list. getView inflates a new cell on
 * every call, aligns it by its position, sets the tag text and picks an icon resource by comparing
 * that text.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EclubTagAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> tags;

	public EclubTagAdapter(Context context, List<String> data) {
		this.context = context;
		
		// tags may be null, the caller's own list when it has zero or one entry, or a new list
		// built by filterTags.
		tags = filterTags(data);
	}
	
	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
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
		// convertView is not reused: a new cell is inflated on each call, so no recycled state
		// carries over, at the cost of one inflation per cell.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_eclub_grid_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.eclub_griditem_name);
		ImageView img = (ImageView) convertView.findViewById(R.id.eclub_griditem_img);
		// Alignment cycles through three cases: position 4 gives 4 % 3 = 1, centred; position 5
		// gives 2, right-aligned. The cast assumes the layout's root is a LinearLayout.
		switch (position % 3) {
		case 0:
			((LinearLayout)convertView).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			break;
		case 1:
			((LinearLayout)convertView).setGravity(Gravity.CENTER);
			break;
		case 2:
			((LinearLayout)convertView).setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			break;
		default:
			break;
		}
		String item = tags.get(position);
		tv.setText(item);
		// Starts from the car icon as the default; each check below may replace it, and the last
		// one that matches wins.
		int imageres = R.drawable.eclub_grid_item_car;
		if (item.equals("")) {
			imageres = R.drawable.eclub_grid_item_carport;
		}

		if (item.equals("")) {
			imageres = R.drawable.eclub_grid_item_public;
		}
		
		if (item.equals("")) {
			imageres = R.drawable.eclub_grid_item_car;
			
		}
		img.setImageResource(imageres);
		
		return convertView;
	}

	/**
	 * 多于一个标签时，只保留固定的几种标签，并按固定顺序排列
	 */
	private List<String> filterTags(List<String> data) {
		List<String> newData = data;
		// Null, empty and one-entry lists pass through unchanged. Only with two or more entries is
		// a new list built, holding at most three entries in the order of the lookups, and
		// unmatched tags are dropped.
		if (data != null && data.size() != 0 && data.size() != 1) {
			newData = new ArrayList<String>();
			String item1 = findTag(data, "");
			if (item1 != null) {
				newData.add(item1);
			}
			String item2 = findTag(data, "");
			if (item2 != null) {
				newData.add(item2);
			}
			String item3 = findTag(data, "");
			if (item3 != null) {
				newData.add(item3);
			}
		}
		
		return newData;
		
	}
	
	private String findTag(List<String> data, String name) {
		String s = null;
		
		// Returns the first element equal to name, or null when none matches; elements must be
		// non-null because equals is called on each one.
		Iterator<String> iterator = data.iterator();
		while(iterator.hasNext()) {
			s = iterator.next();
			if (s.equals(name)) {
				return s;
			}
		}
		return null;
	}
	
}
