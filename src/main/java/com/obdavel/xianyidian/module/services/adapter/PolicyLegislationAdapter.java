/*
 * Shows a growing list of policy articles with title, time and an optional picture. addItems
 * appends a page and refreshes the view. getView reuses recycled rows, finds child views through
 * ViewHolder.get and binds the item at that position. Pictures load asynchronously through the
 * Universal Image Loader singleton with shared display options.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;

import java.util.ArrayList;
import java.util.List;

public class PolicyLegislationAdapter extends BaseAdapter {

	private Context context;
	
	private List<PolicyLegislationListItemModel> items;

    public PolicyLegislationAdapter(Context context) {
    	this.context = context;
    }
    
    public void addItems(List<PolicyLegislationListItemModel> items) {
    	// Lazy creation keeps getCount at zero until the first page arrives; each call appends to
    	// what is already there, and items must not be null.
    	if (this.items == null) {
    		this.items = new ArrayList<PolicyLegislationListItemModel>();
    	}
    	this.items.addAll(items);
    	notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false applies the layout's params without
			// adding the row to the list here, which the list does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_policy_legislation, parent, false);
        }
        ImageView imgRight = (ImageView) ViewHolder.get(convertView, R.id.pic_imageview);
		TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_title);
        TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_date);

        PolicyLegislationListItemModel model = items.get(position);
        // An empty image_url starts no load, and the image view is left as it is.
        if (!TextUtils.isEmpty(model.image_url)) {
        	ImageLoader.getInstance().displayImage(model.image_url, imgRight, LoadImageOptions.mDisplayOptions);        	
        }
        tvTitle.setText(model.title);
        tvTime.setText(model.time);
		return convertView;
	}

}
