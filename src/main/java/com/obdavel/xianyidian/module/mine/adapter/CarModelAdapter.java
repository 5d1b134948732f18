/*
 * Feeds an AdapterView with car models. setModels swaps in a list and triggers a redraw, and
 * getCount reports its size, which is zero before any list is set. getView shows each model's
 * modelname in the platform's one-line list row.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.model.params.CarBrandListModel;

import java.util.List;

/**
 * 某一品牌下的车型列表，每行显示车型名称
 */
public class CarModelAdapter extends BaseAdapter {
	/**
	 * Null until setModels is called; getCount then reports zero, so no rows are requested.
	 */
	private List<CarBrandListModel.CarModel> models;
	private Context context;

	public CarModelAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Keeps the given list itself; positions match the brand's carmodels list.
	 */
	public void setModels(List<CarBrandListModel.CarModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a null convertView is inflated once, otherwise the old row's text1 is
		// overwritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(models.get(position).modelname);
		return convertView;
	}
}
