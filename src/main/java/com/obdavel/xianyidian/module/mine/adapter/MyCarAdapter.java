/*
 * Supplies the rows for a list of the user's cars, each showing a logo image plus brand and model
 * text. The caller swaps in the whole list with setCars, which triggers a redraw. getView inflates
 * a row layout only when no recycled view is offered. It caches the three child views in a holder
 * stored as the view's tag, then fills them from the car at that position. A null car entry
 * returns the view without rebinding it.
 */
package com.obdavel.xianyidian.module.mine.adapter;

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
import com.obdavel.xianyidian.model.params.MyCarListModel;

import java.util.List;

public class MyCarAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Replaced wholesale by setCars; while it is null the adapter reports zero rows.
	 */
	private List<MyCarListModel.MyCarModel> cars;
	public MyCarAdapter(Context context){
		this.context = context;
	}
	
	public void setCars(List<MyCarListModel.MyCarModel> cars){
		this.cars = cars;
		// Makes the list view query getCount again and rebind its visible rows with the new data.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cars == null ? 0 : cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarItemHolder holder = null;
		// The child lookups happen once per inflated view; recycled views skip findViewById by
		// reading the holder back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_car, null);
			holder = new CarItemHolder();
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.brandView = (TextView) convertView.findViewById(R.id.tv_brand);
			holder.modelView = (TextView) convertView.findViewById(R.id.tv_model);
			convertView.setTag(holder);
		}else{
			holder = (CarItemHolder) convertView.getTag();
		}
		
		MyCarListModel.MyCarModel car = cars.get(position);
		
		if(car != null){
			if(!TextUtils.isEmpty(car.logo)){
				ImageLoader.getInstance().displayImage(car.logo, holder.logoView, LoadImageOptions.mDisplayOptions);
			}else{
				// Cancelling matters for recycled rows: a load started for the previous car could
				// otherwise finish later and put that car's logo into this row.
				ImageLoader.getInstance().cancelDisplayTask(holder.logoView);
				holder.logoView.setImageDrawable(null);
			}
			if(!TextUtils.isEmpty(car.name)){
				holder.brandView.setText(car.name);
			}else{
				// Reset to empty rather than left untouched so a recycled row does not keep the
				// previous car's brand.
				holder.brandView.setText("");
			}
			if(!TextUtils.isEmpty(car.modelname)){
				holder.modelView.setText(car.modelname);
			}else{
				holder.modelView.setText("");
			}
		}
		return convertView;
	}

	class CarItemHolder{
		ImageView logoView;
		TextView brandView;
		TextView modelView;
	}
}
