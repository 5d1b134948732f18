/*
 * Backs the charging-pile list of ChargingListActivity, each row giving a 1-based sequence number,
 * state of charge, pile code and voltage. addPiles appends and refreshes the list. clear empties
 * the data without notifying, so the list view only redraws on the next addPiles or an explicit
 * notify. getPiles hands out the live list, so changes a caller makes to it change what the
 * adapter shows.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.ChargingListModel;
import com.obdavel.xianyidian.model.params.ChargingListModel.Pile;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargingListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩列表
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class ChargingPileAdapter extends BaseAdapter {

	// Used only as the Context for inflating rows.
	private ChargingListActivity activity;
	private List<Pile> piles;
	// Overwritten on every getView call, so it holds the pile most recently bound, not a user
	// selection.
	private Pile currentPile;

	public ChargingPileAdapter(ChargingListActivity context) {
		activity = context;
	}

	public void addPiles(List<Pile> list) {
		if (piles == null)
			piles = new ArrayList<ChargingListModel.Pile>();

		piles.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		if (piles == null)
			piles = new ArrayList<ChargingListModel.Pile>();

		// Creating the list first means getCount reports 0 afterwards rather than depending on
		// whether addPiles ran.
		piles.clear();
	}

	// Returns the adapter's own list, which is null until addPiles or clear has run once.
	public List<Pile> getPiles() {
		return piles;
	}

	@Override
	public int getCount() {
		return piles == null ? 0 : piles.size();
	}

	@Override
	public Object getItem(int position) {
		return piles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_charging_list, parent, false);
		}
		TextView tvNum = (TextView) ViewHolder.get(convertView, R.id.tv_num);
		TextView tvSoc = (TextView) ViewHolder.get(convertView, R.id.tv_soc);
		TextView tvZhuangBM = (TextView) ViewHolder.get(convertView, R.id.tv_zhuangbianma);
		TextView tvDianYa = (TextView) ViewHolder.get(convertView, R.id.tv_dianya);

		currentPile = piles.get(position);

		// Row numbers are position plus one, so position 0 shows "1".
		tvNum.setText("" + (position + 1));
		if (!TextUtils.isEmpty(currentPile.soc)) {
			// An SOC of "0" is shown as "--". An empty SOC clears the field.
			if (currentPile.soc.equals("0"))
				tvSoc.setText("--");
			else
				tvSoc.setText(currentPile.soc);
		} else {
			tvSoc.setText("");
		}

		if (!TextUtils.isEmpty(currentPile.pile_code)) {
			tvZhuangBM.setText("" + currentPile.pile_code);
		} else {
			tvZhuangBM.setText("");
		}

		if (!TextUtils.isEmpty(currentPile.voltage)) {
			// Appends the volt unit, so a voltage of "380" shows "380V".
			tvDianYa.setText(currentPile.voltage + "V");
		} else {
			tvDianYa.setText("");
		}
		return convertView;
	}

}
