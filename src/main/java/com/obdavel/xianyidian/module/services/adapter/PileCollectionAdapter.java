/*
 * Lists a station's charge piles, showing number, interface type label, and a state icon with
 * short info text. setPiles replaces the list. getView inflates a row and caches its views in a
 * PileHolder tag once. Then bindHolder loads that tag into the shared holder field and bindPile
 * fills it, so the two must run in that order.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;

import java.util.List;

public class PileCollectionAdapter extends BaseAdapter {

	private Context context;
	private List<StationDetailModel.PileInfo> piles;

	/**
	 * Passed between bindHolder and bindPile through this field rather than as an argument, so it
	 * holds whichever row was bound last.
	 */
	private PileHolder holder;

	public PileCollectionAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return piles == null ? 0 : piles.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.piles_detail_item,
					null);
			holder = new PileHolder();
			holder.noView = (TextView) convertView.findViewById(R.id.piles_detail_item_no);
			holder.infoView = (TextView) convertView.findViewById(R.id.piles_detail_item_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.piles_detail_item_img);
			holder.typeView = (TextView) convertView.findViewById(R.id.pile_type_textview);
			convertView.setTag(holder);
		}
		bindHolder(convertView);
		bindPile(position);
		return convertView;
	}

	private void bindHolder(View view) {
		holder = (PileHolder) view.getTag();
	}

	private void bindPile(int position) {
		StationDetailModel.PileInfo pileInfo = piles.get(position);
		holder.noView.setText(pileInfo.pile_no);
		// inter_type 1 gets one label and every other value gets the other.
		if (pileInfo.inter_type == 1) {
			holder.typeView.setText("");
		} else {
			holder.typeView.setText("");
		}
		switch (pileInfo.state) {
		case 1://充电中
			holder.iconView.setImageResource(R.drawable.charging);
			// While charging, a soc of 0 shows no percentage, and soc 80 shows 80 followed by a
			// percent sign.
			holder.infoView.setText(""+(pileInfo.soc == 0 ? "" : pileInfo.soc + "%"));
			break;
		case 2://空闲
			holder.iconView.setImageResource(R.drawable.charge_idle);
			holder.infoView.setText("");
			break;
			
		case 3://故障
			holder.iconView.setImageResource(R.drawable.charge_reparing);
			holder.infoView.setText("");
			break;
			
		case 5://离线
			holder.iconView.setImageResource(R.drawable.charge_no_state);
			holder.infoView.setText("");
			break;

		// State 4 and any unlisted value land here and share the no-state icon with the offline
		// case.
		default://未知
			holder.iconView.setImageResource(R.drawable.charge_no_state);
			holder.infoView.setText("");
			break;
		}
	}

	public void setPiles(List<StationDetailModel.PileInfo> data) {
		this.piles = data;
		notifyDataSetChanged();
	}

	private class PileHolder {
		TextView noView;					//编号
		TextView infoView;				//自带文字信息
		ImageView iconView;				//图标
		TextView typeView;				//类型
	}

}
