/*
 * Lists charge bills that can be picked for an invoice, one checkbox per row, grouped under a
 * month header that appears only when a row's month differs from the row above. Each item keeps
 * its own checked flag. A checkbox click flips that flag. It then tells the host through one
 * listener whether the select-all box should be ticked, and refreshSummary reports the selected
 * count and rounded total through the other listener. Both listeners are called without a null
 * check, so they must be set before addItems or any click. getSelectedBillIds collects the bill
 * ids of checked rows.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.model.params.ApplyInvoiceList.InvoiceItem;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ApplyInvoiceAdapter extends BaseAdapter{

	private Context context;
	private List<InvoiceItem> invoiceItems ;
	/**
	 * Rebuilt from zero by refreshSummary on every call rather than adjusted per click.
	 */
	private int checkedCount = 0;//已选择了多少个
	/**
	 * Sum of the checked items' money strings parsed as float, also recomputed only inside
	 * refreshSummary.
	 */
	private float checkedTotalMoney = 0f;
	OnAllCheckedBoxNeedChangeListener onAllCheckedBoxNeedChangeListener;//全选框的改变
	OnGoodsCheckedChangeListener onGoodsCheckedChangeListener;//监听一个子item的改变

	public ApplyInvoiceAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends rather than replaces, so repeated loads accumulate, and the list is created lazily
	 * on the first call.
	 */
	public void addItems(List<InvoiceItem> items){
		if (invoiceItems == null) {
			invoiceItems = new ArrayList<InvoiceItem>();
		}
		invoiceItems.addAll(items);
		// Always tells the host to untick its select-all box after an add, whatever flags the new
		// items carry; this needs the listener to be registered first.
		onAllCheckedBoxNeedChangeListener.onAllCheckedChanged(false);
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return null == invoiceItems ? 0 : invoiceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return invoiceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.invoice_child_layout, null);
			holder = new InvoiceItemHolder();
			holder.rlTopView = (RelativeLayout) convertView.findViewById(R.id.rl_top_view);
			holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
			holder.tvInvoiceDes =(TextView) convertView.findViewById(R.id.tv_invoice_des);
			holder.cbSelectChild = (CheckBox) convertView.findViewById(R.id.cb_select_child);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operator);
			holder.ivOperatorIcon = (ImageView) convertView.findViewById(R.id.iv_operator_icon);
			holder.tvStationName = (TextView) convertView.findViewById(R.id.tv_station_name);
			holder.tvChargingAmmeter = (TextView) convertView.findViewById(R.id.tv_charging_ammeter);
			holder.tvChargingTime = (TextView) convertView.findViewById(R.id.tv_charging_time);
			holder.tvChargingMoney = (TextView) convertView.findViewById(R.id.tv_charging_money);
			convertView.setTag(holder);
		}else {
			holder = (InvoiceItemHolder) convertView.getTag();
		}
		final InvoiceItem item = invoiceItems.get(position);
		if (item != null) {
			// The first row always shows the month header and the invoice description link.
			if(position == 0){//第一个item默认是显示的
				holder.rlTopView.setVisibility(View.VISIBLE);
				holder.tvInvoiceDes.setVisibility(View.VISIBLE);
				holder.tvMonth.setText(TimeUtil.getMonth(item.create_time) +"月");
			}else{
				holder.tvInvoiceDes.setVisibility(View.GONE);
				// A later row shows the header only when its month differs from the previous
				// row's: two rows in March hide the second header, while March then April shows
				// "4月". Both branches set visibility explicitly because recycled views keep their
				// old state.
				if (String.valueOf(TimeUtil.getMonth(item.create_time)).equals(String.valueOf(TimeUtil.getMonth(invoiceItems.get(position-1).create_time)))) {
					holder.rlTopView.setVisibility(View.GONE);
				}else{
					holder.rlTopView.setVisibility(View.VISIBLE);
					holder.tvMonth.setText(TimeUtil.getMonth(item.create_time) + "月");
				}
			}
			holder.tvTime.setText(TimeUtil.getThirdFormatedDateTime(item.create_time));
			if (!TextUtils.isEmpty(item.carrierName)) {
				holder.tvOperator.setText(item.carrierName);
			}else{
				// Cleared rather than skipped so a recycled row does not keep another bill's
				// operator name.
				holder.tvOperator.setText("");
			}
			if (!TextUtils.isEmpty(item.carrier_icon)) {
				ImageLoader.getInstance().displayImage(item.carrier_icon, holder.ivOperatorIcon, LoadImageOptions.mNearSiteCarrierIconOptions);
			}else{
				// Bundled logo used when the item has no icon URL.
				holder.ivOperatorIcon.setImageResource(R.drawable.carrier_logo_s);
			}
			if (!TextUtils.isEmpty(item.title)) {
				holder.tvStationName.setText(item.title);
			}else{
				holder.tvStationName.setText("");
			}
			holder.tvChargingAmmeter.setText("充电" + item.electory + "度");
			holder.tvChargingTime.setText("耗时" + TimeUtil.getCostTime(item.cost_time));
			holder.tvChargingMoney.setText(item.money + "元");
			// Checkbox state is read from the item on each bind, so a recycled view never keeps
			// another row's tick.
			holder.cbSelectChild.setChecked(item.isChecked());
			// A new listener is attached on every bind, capturing this row's item.
			holder.cbSelectChild.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					boolean nowBeanChecked = item.isChecked();
					// The model is toggled first, so the select-all check and the summary that
					// follow both see the new state.
					item.setIsChecked(!nowBeanChecked);
					notifyDataSetChanged();
					onAllCheckedBoxNeedChangeListener.onAllCheckedChanged((ApplyInvoiceAdapter.this).isAllChecked());
					refreshSummary();
				}
					
			});
		}
		
		holder.tvInvoiceDes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Navigator.navigateToBrowser((Activity)context, "开票说明", HttpSetting.host("https://appapi.example/app/receipt"));
			}
		});
		return convertView;
	}
	
	/**
	 * 判断是否全选了
	 */
	public boolean isAllChecked() {
		boolean isAllChecked = false;
		if (null != invoiceItems && invoiceItems.size() > 0) {
			for (int i = 0; i < invoiceItems.size(); i++) {
				InvoiceItem ii = invoiceItems.get(i);
				if (!ii.isChecked()) {
					return isAllChecked;
				}
			}
			isAllChecked = true;
		}
		return isAllChecked;
	}
	
	/**
	 * 全选或者全部不选
	 */
	public void setAllChecked(boolean isChecked) {
		if (null != invoiceItems && invoiceItems.size() > 0) {
			for (int i = 0; i < invoiceItems.size(); i++) {
				invoiceItems.get(i).setIsChecked(isChecked);
			}
			notifyDataSetChanged();
			refreshSummary();
		}
	}
	
	/**
	 * 刷新选中商品的信息(浮点数，要注意double,float，string)
	 */
	public void refreshSummary(){
		checkedCount = 0;
		checkedTotalMoney = 0f;//浮点数是0f,双精度是0d
		if (null != invoiceItems && invoiceItems.size() > 0) {
			for (int i = 0; i < invoiceItems.size(); i++) {
				InvoiceItem invoiceItem = invoiceItems.get(i);
				if (invoiceItem.isChecked()) {
					checkedCount ++;
					checkedTotalMoney += Float.parseFloat(invoiceItem.money);
				}
			}
		}
		// Rounds to two decimals, e.g. a total of 10.006 becomes 1000.6, then Math.round gives
		// 1001, then dividing by 100.0f gives 10.01.
		onGoodsCheckedChangeListener.onGoodsChecked(checkedCount, 
				(Math.round(checkedTotalMoney*100))/100.0f);//还是四舍五入
	}
	
	/**
	 * 得到已选择充电扣费的id列表
	 */
	public List<String> getSelectedBillIds() {
		List<String> selectBillIdList = new ArrayList<String>();
		if (null != invoiceItems && invoiceItems.size() > 0 ) {
			for (int i = 0; i < invoiceItems.size(); i++) {
				InvoiceItem invoiceItem = invoiceItems.get(i);
				if (invoiceItem.isChecked()) {
					selectBillIdList.add(invoiceItem.bill_id);
				}
			}
		}
		return selectBillIdList;
	}
	
	/**
	 * Kept in the convert view's tag so each row's child views are looked up only once, at
	 * inflation.
	 */
	class InvoiceItemHolder{
		RelativeLayout rlTopView;
		TextView tvMonth, tvInvoiceDes, tvTime, tvOperator, tvStationName, tvChargingAmmeter, tvChargingTime, tvChargingMoney;
		CheckBox cbSelectChild;
		ImageView ivOperatorIcon;
	}
	
	public void setOnAllCheckedBoxNeedChangeListener(OnAllCheckedBoxNeedChangeListener onAllCheckedBoxNeedChangeListener) {
		this.onAllCheckedBoxNeedChangeListener = onAllCheckedBoxNeedChangeListener;
	}
	
	public void setOnGoodsCheckedChangeListener(OnGoodsCheckedChangeListener onGoodsCheckedChangeListener) {
		this.onGoodsCheckedChangeListener = onGoodsCheckedChangeListener;
	}

	/**
	 * 全选按钮需要改变的监听
	 */
	public interface OnAllCheckedBoxNeedChangeListener{
		public void onAllCheckedChanged(boolean isChecked);
	}
	
	/**
	 * 子item改变的监听
	 */
	public interface OnGoodsCheckedChangeListener{
		public void onGoodsChecked(int goodsCount, float totalMoney);
	}
}
