/*
 * Feeds a ListView of car brands, each row showing a logo loaded through ImageLoader, a name, and
 * a letter header that appears only on the first row carrying that letter. Brands accumulate
 * through addBrands, which appends and refreshes the list. For each row, getView asks
 * findPositionByLetter for the first index holding the row's letter and shows the header only when
 * that index is the row itself. findPositionByLetter and getLetter are public, so a caller can map
 * between letters and row positions.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.model.params.CarBrandListModel;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends BaseAdapter {
	private List<CarBrandListModel.CarBrandModel> brands;
	private Context context;
	private int type;
	private String editId;
	
	public CarBrandAdapter(Context context, int type, String editId) {
		super();
		this.context = context;
		this.type = type;
		this.editId = editId;
	}
	
	/**
	 * Appends rather than replaces, and list must be non-null. The backing list is created on the
	 * first call, so getCount reports 0 until then.
	 */
	public void addBrands(List<CarBrandListModel.CarBrandModel> list) {
		if(this.brands == null) {
			this.brands = new ArrayList<CarBrandListModel.CarBrandModel>();
		}
		this.brands.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if called before any brands were added, because brands is still null.
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand, null);
			
			holder = new BrandViewHolder();
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}
		CarBrandListModel.CarBrandModel model = brands.get(position);
		if(model != null) {
			ImageLoader.getInstance().displayImage(model.logo, holder.ivLogo, LoadImageOptions.mBrandOptions);
			if (!TextUtils.isEmpty(model.name))
				holder.tvName.setText(model.name);
			else
				holder.tvName.setText("");
			
			// The header text set here is set again below when the header is shown, so the visible
			// text always matches chr.
			if (!TextUtils.isEmpty(model.chr))
				holder.tvTitle.setText(model.chr);
			// A null chr gives -1, which never equals a real position, so the header is hidden.
			// For chr values A, A, B the lookups give 0, 0 and 2: rows 0 and 2 show headers "A"
			// and "B", and row 1 hides its header.
			int selection = model.chr == null ? -1 : findPositionByLetter(model.chr);
			if(selection == position) {
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(model.chr);
			} else {
				holder.tvTitle.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Scans linearly from index 0 and returns the first match, so each getView costs time
	 * proportional to the list length; returns -1 when no brand has the letter.
	 */
	public int findPositionByLetter(String letter) {
		for (int i = 0; i < getCount(); i++) {
			if (letter.equals(brands.get(i).chr)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Throws if no brands were added yet or the position is out of range.
	 */
	public String getLetter(int position) {
		return brands.get(position).chr;
	}
	
	class BrandViewHolder {
		LinearLayout llContent;
		TextView tvTitle;
		TextView tvName;
		ImageView ivLogo;
	}
	
}
