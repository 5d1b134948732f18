/*
 * Lists the price breakdown of a charging bill, one row per PriceDesc, with a time/price text, an
 * optional used-time line and an amount in yuan. The list is given once in the constructor and
 * never replaced. Rows reuse their views through a CostDetailViewHolder stored as the view's tag.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.RecordListModel.BillInfo.PriceDesc;

import java.util.List;

public class CostDetailAdapter extends BaseAdapter {

	Context context;
	/**
	 * May be null; getCount and getItem then behave as for an empty list.
	 */
	List<PriceDesc> priceDescs;

	public CostDetailAdapter(Context context,List<PriceDesc> list) {
		this.context = context;
		priceDescs = list;
	}

	@Override
	public int getCount() {

		return priceDescs != null ? priceDescs.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return priceDescs != null ? priceDescs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view carries its holder in the tag, so findViewById runs only when a row is
		// first inflated.
		CostDetailViewHolder hold;
		if (convertView == null) {
			
			hold = new CostDetailViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cost_detail, null);
			hold.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			hold.tvChargeTime = (TextView) convertView.findViewById(R.id.tv_charge_time);
			hold.tvElectMoney = (TextView) convertView.findViewById(R.id.tv_elect_money);
			
			convertView.setTag(hold);
		} else {
			hold = (CostDetailViewHolder) convertView.getTag();
		}

		PriceDesc moneyDesc = priceDescs.get(position);
		if (moneyDesc != null) {

			if (!TextUtils.isEmpty(moneyDesc.time_price))
				hold.tvTime.setText(moneyDesc.time_price);

			// The used-time line is removed from layout when empty, so the row collapses instead
			// of leaving a blank line.
			if (!TextUtils.isEmpty(moneyDesc.time_used)){
				hold.tvChargeTime.setVisibility(View.VISIBLE);
				hold.tvChargeTime.setText(moneyDesc.time_used);
			} else {
				hold.tvChargeTime.setVisibility(View.GONE);
			}

			// The amount is concatenated as it is, so 12.5 shows "12.5 元".
			hold.tvElectMoney.setText(moneyDesc.money+" 元");
		}
		
		return convertView;
	}

	static class CostDetailViewHolder {

		public TextView tvTime;
		public TextView tvChargeTime;
		public TextView tvElectMoney;
	}
}
