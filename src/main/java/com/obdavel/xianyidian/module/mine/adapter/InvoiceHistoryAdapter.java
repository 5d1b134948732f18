/*
 * Lists past invoice requests, showing the amount, time, and a status label with a description
 * chosen from the numeric state. The adapter is the click listener for each row's content layout.
 * The receipt id is stored in that layout's tag on each bind and read back on click to open
 * InvoiceDetailActivity. The context must be an Activity, since the click path casts it.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.model.params.ReceiptListModel;
import com.obdavel.xianyidian.module.mine.invoice.InvoiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史发票的adapter
 */
public class InvoiceHistoryAdapter extends BaseAdapter implements OnClickListener{

	private List<ReceiptListModel.ReceiptInfo> receiptList;
	private Context context;
	/**
	 * Overwritten on every getView; holds only the receipt bound last.
	 */
	private ReceiptListModel.ReceiptInfo currentReceipt;

	public InvoiceHistoryAdapter(Context context) {
		this.context = context;
	}

	public void addReceipts(List<ReceiptListModel.ReceiptInfo> receiptInfoList) {
		if (null == receiptList) {
			receiptList = new ArrayList<ReceiptListModel.ReceiptInfo>();
		}
		receiptList.addAll(receiptInfoList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == receiptList ? 0 : receiptList.size();
	}

	@Override
	public Object getItem(int position) {
		return receiptList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceHistoryHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_invoice_history, null);
			holder = new InvoiceHistoryHolder();
			holder.layoutContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
			// The listener is attached once at inflation; because the id is read from the tag at
			// click time, a recycled row opens the receipt it currently shows.
			holder.layoutContent.setOnClickListener(this);
		}else {
			holder = (InvoiceHistoryHolder) convertView.getTag();
		}
		currentReceipt = receiptList.get(position);
		if (currentReceipt != null) {
			// The tag is refreshed on every bind so clicks follow recycling.
			holder.layoutContent.setTag(currentReceipt.receipt_id);
			holder.tvMoney.setText(currentReceipt.money+"元");
			holder.tvTime.setText(TimeUtil.getThirdFormatedDateTime(currentReceipt.create_time));
			// States 0 to 5 each set both texts, e.g. state 2 with express_nums "X" gives
			// "发票已发出,单号为X". Any other state leaves whatever a recycled view showed before.
			switch (currentReceipt.state) {
			case 0:
				holder.tvStatus.setText("待审核");
				holder.tvDes.setText("待审核");
				break;
			case 1:
				holder.tvStatus.setText("待开票");
				holder.tvDes.setText("发票待出,发出后会短信通知您");
				break;
			case 2:
				holder.tvStatus.setText("发票中");
				holder.tvDes.setText("发票已发出,单号为" + currentReceipt.express_nums);
				break;
			case 3:
				holder.tvStatus.setText("已发出");
				holder.tvDes.setText("已签收,签收人是:[" + currentReceipt.user_man + "]");
				break;
			case 4:
				holder.tvStatus.setText("已拒绝");
				holder.tvDes.setText("您的发票信息有误，已拒绝");
				break;
			case 5:
				holder.tvStatus.setText("退票已处理");
				holder.tvDes.setText("您的退票已处理，请留意查看");
				break;

			default:
				break;
			}
		}
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_content:
			// The tag is cast to String, so receipt_id must be a String or this throws
			// ClassCastException.
			final String receipt_id = (String) v.getTag();
			// The id is passed to the detail screen under the extra key "receipt_id".
			ActivityUtil.startActivity((Activity) context, new Intent(context, InvoiceDetailActivity.class)
			.putExtra("receipt_id", receipt_id));
			break;

		default:
			break;
		}
	}
	
	static class InvoiceHistoryHolder{
		public LinearLayout layoutContent;
		public TextView tvMoney, tvTime, tvStatus, tvDes;
	}

}
