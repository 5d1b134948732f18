/*
 * Shows a paged list of application records; each page is appended through addRecords. getView
 * uses the holder pattern: child views are looked up once when a row is inflated and are reused
 * through the tag afterwards. A bound row shows address, creation time, a type icon and a status
 * text. Tapping the row opens ApplyAddressActivity with the record's coordinates and, when
 * present, its address. The constructor's context must be an Activity, because the click handler
 * casts it.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.model.params.HopeApplyRecordListModel;
import com.obdavel.xianyidian.module.pilemap.activity.ApplyAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class HopeApplyRecordAdapter extends BaseAdapter{

	private List<HopeApplyRecordListModel.HopeApplyRecordModel> records;
	private Context context;
	
	public HopeApplyRecordAdapter(Context context) {
		this.context = context;
	}
	
	public void addRecords(List<HopeApplyRecordListModel.HopeApplyRecordModel> list) {
		// The list is created lazily, so getCount reports zero until the first page arrives; later
		// calls append and never replace, and list must not be null for addAll.
		if (records == null) {
			records = new ArrayList<HopeApplyRecordListModel.HopeApplyRecordModel>();
		}
		records.addAll(list);
		notifyDataSetChanged();
	}	

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects a position below getCount; getItemId simply returns the position.
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HopeApplyRecordHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_hope_apply_record, null);
			holder = new HopeApplyRecordHolder();
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			
			convertView.setTag(holder);
		} else {
			holder = (HopeApplyRecordHolder) convertView.getTag();
		}
		
		// Declared final so the anonymous listener can read this record; a new listener is set on
		// each bind and replaces the one left on a recycled row.
		final HopeApplyRecordListModel.HopeApplyRecordModel hopeApplyRecordInfo = records.get(position);
		// For a null entry nothing below runs, and the row's views are left as they were.
		if (hopeApplyRecordInfo != null) {
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ApplyAddressActivity.class);
					intent.putExtra("latitude", hopeApplyRecordInfo.latitude);
					intent.putExtra("longitude", hopeApplyRecordInfo.longitude);
					// The address extra is only added when non-empty, so in that case the target
					// screen finds no such extra at all.
					if (!TextUtils.isEmpty(hopeApplyRecordInfo.community_detail)) {
						intent.putExtra("address", hopeApplyRecordInfo.community_detail);						
					}
					ActivityUtil.startActivity((Activity)context, intent);
				}
			});
			if (!TextUtils.isEmpty(hopeApplyRecordInfo.community_detail)) {
				holder.addressView.setText(hopeApplyRecordInfo.community_detail);
			} else {
				// Cleared explicitly so a recycled row does not keep the previous record's
				// address.
				holder.addressView.setText("");
			}
			holder.timeView.setText(TimeUtil.getFormatedDateTimeHM(hopeApplyRecordInfo.create_time));
			// Type values other than 0 and 1 leave the icon untouched, and state values outside 0
			// to 2 below likewise leave the status text untouched.
			switch (hopeApplyRecordInfo.type) {
			case 0://小区
				holder.typeIcon.setImageResource(R.drawable.lv_peoples);
				break;
			case 1://企业
				holder.typeIcon.setImageResource(R.drawable.lv_enterprise);
				break;

			default:
				break;
			}
			switch (hopeApplyRecordInfo.state) {
			case 0:
				holder.statusView.setText("");
				break;
			case 1:
				holder.statusView.setText("");
				break;
			case 2:
				holder.statusView.setText("");
				break;

			default:
				break;
			}
		}
		
		return convertView;
	}
	
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class HopeApplyRecordHolder {
		public LinearLayout rootLayout;							//布局
		public TextView addressView;	//地址
		public ImageView typeIcon;			//类型
		public TextView timeView;			//时间
		public TextView statusView;			//状态
	}

}
