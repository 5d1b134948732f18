/*
 * Shows, read-only, the charge bills contained in one invoice: time, operator name and icon,
 * station title, energy, duration and money per row. Bills are appended through addBills. getView
 * reuses rows through a BillItemHolder kept in the view's tag. currentBill holds only the item
 * bound most recently and is overwritten on every getView call.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.model.params.ReceiptBillsModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  发票所含的充电账单列表
 *
 */
public class IncludeBillAdapter extends BaseAdapter {

	private Context context;
	private List<ReceiptBillsModel.ReceiptBillInfo> billList;
	/**
	 * Reflects whichever row getView bound last, not a selection.
	 */
	private ReceiptBillsModel.ReceiptBillInfo currentBill;

	public IncludeBillAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends only; nothing here clears or replaces the list.
	 */
	public void addBills(List<ReceiptBillsModel.ReceiptBillInfo> receiptBillList) {
		if (null == billList) {
			billList = new ArrayList<ReceiptBillsModel.ReceiptBillInfo>();
		}
		billList.addAll(receiptBillList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == billList ? 0 : billList.size();
	}

	@Override
	public Object getItem(int position) {
		return billList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillItemHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_include_bill, null);
			holder = new BillItemHolder();
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operator);
			holder.tvStationName = (TextView) convertView.findViewById(R.id.tv_station_name);
			holder.ivOperatorIcon = (ImageView) convertView.findViewById(R.id.iv_operator_icon);
			holder.tvChargingAmmeter = (TextView) convertView.findViewById(R.id.tv_charging_ammeter);
			holder.tvChargingTime = (TextView) convertView.findViewById(R.id.tv_charging_time);
			holder.tvChargingMoney = (TextView) convertView.findViewById(R.id.tv_charging_money);
			convertView.setTag(holder);
		}else {
			holder = (BillItemHolder) convertView.getTag();
		}
		currentBill = billList.get(position);
		// For a null entry the row is returned unchanged, so a recycled view keeps the texts it
		// had.
		if (currentBill != null) {
			holder.tvTime.setText(TimeUtil.getThirdFormatedDateTime(currentBill.create_time));
			if (!TextUtils.isEmpty(currentBill.carrierName)) {
				holder.tvOperator.setText(currentBill.carrierName);
			}else {
				// The placeholder "未知" is shown when the operator name is empty, and likewise for
				// the station title below.
				holder.tvOperator.setText("未知");
			}
			if (!TextUtils.isEmpty(currentBill.title)) {
				holder.tvStationName.setText(currentBill.title);
			}else {
				holder.tvStationName.setText("未知");
			}
			// The icon is loaded only when a URL is present; otherwise any pending load is
			// cancelled and the view is cleared.
			if (!TextUtils.isEmpty(currentBill.carrier_icon)) {
				ImageLoader.getInstance().displayImage(currentBill.carrier_icon, holder.ivOperatorIcon, LoadImageOptions.mNearSiteCarrierIconOptions);
			}else {
				ImageLoader.getInstance().cancelDisplayTask(holder.ivOperatorIcon);
				holder.ivOperatorIcon.setImageDrawable(null);
			}
			// Values are concatenated as they arrive, e.g. electory 12.5 and money 8.3 give
			// "充电12.5度" and "8.3元".
			holder.tvChargingAmmeter.setText("充电" + currentBill.electory + "度");
			holder.tvChargingTime.setText("耗时" + TimeUtil.getCostTime(currentBill.cost_time));
			holder.tvChargingMoney.setText(currentBill.money + "元");
		}
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class BillItemHolder{
		TextView tvTime;
		TextView tvOperator;
		TextView tvStationName;
		ImageView ivOperatorIcon;
		TextView tvChargingAmmeter;
		TextView tvChargingTime;
		TextView tvChargingMoney;
	}
}
