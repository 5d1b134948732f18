/*
 * Renders transaction notices in a list: payments, refunds, deposit payments and refunds, and
 * complaint states. getItemViewType picks the deposit layout for statuses 5 and 6 and the general
 * layout otherwise. getView inflates a new row by that type and then always calls bindItem, which
 * fills the fields for the message's status. Tapping a paid row opens RecordDetailActivity with
 * the bill built from the message, while tapping a complaint row opens ComplainProcessActivity
 * with its bill id. addData appends to the list, or adopts the given list, and then refreshes.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.TransactionMessageModel;
import com.obdavel.xianyidian.model.params.TransactionMessageModel.TransactionMsg;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.mine.activity.ComplainProcessActivity;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;

import java.util.List;

public class TransactionMessageAdapter extends BaseAdapter{

	/**
	 * Null until the first addData; after that it may be the very list the caller passed in.
	 */
	private List<TransactionMsg> messages;
	private Context context;
	
	public TransactionMessageAdapter(Context mContext) {
		context = mContext;
	}
	
	@Override
	public int getCount() {
		return messages == null ?  0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position and getItemId returns 0, so callers must read rows
		// through their own data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns, 0 and 1, so a recycled view is only
		// reused for a row of the same layout.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// For example, status 5 or 6 gives type 1 (deposit layout), while status 2 gives type 0.
		return messages.get(position).status == 5 || messages.get(position).status == 6 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Only types 0 and 1 exist, so one branch always inflates a view.
			switch (getItemViewType(position)) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_message, null);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_message_for_deposit, null);
				break;
			}
		}
		bindItem(convertView, position);

		return convertView;
	}

	private void bindItem(View convertView, int position) {
		final TransactionMsg msg = messages.get(position);
		// For user_type 1 the payment line is hidden.
		User user = UserCache.getInstance().getUser();
		if (user.user_type == 1) {
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setVisibility(View.GONE);
		}
		// Statuses without a case here, such as 1 or 3, leave the row's fields as they were.
		switch (msg.status) {
		// Status 2 is a completed payment. date is in seconds, and multiplying by 1000L converts
		// it to milliseconds in long arithmetic, so 1,500,000,000 becomes 1,500,000,000,000
		// without int overflow.
		case 2://已支付
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("付款成功!");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText(msg.title);
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("付款方式: " + getPayTypeName(msg.payType));
			((TextView) ViewHolder.get(convertView, R.id.message_charging_info)).setText("充电" + msg.electory + "度 耗时" + formatCostTime(msg.cost_time));
			((TextView) ViewHolder.get(convertView, R.id.message_money)).setText("合计: ¥" + msg.money);
			// The listener captures the final msg, so a tap opens the bill of this row.
			ViewHolder.get(convertView, R.id.message_content_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cast requires the adapter to have been built with an Activity as its
					// context.
					ActivityUtil.startActivity((Activity) context, new Intent(context, RecordDetailActivity.class).putExtra("record", msg.toBillInfo()));
				}
			});
			break;
		// Status 4 is a refund: the info line shows the refund reason instead of charging details.
		case 4://已退款
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("退款成功!");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText(msg.title);
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("退款方式: " + getPayTypeName(msg.payType));
			((TextView) ViewHolder.get(convertView, R.id.message_charging_info)).setText("退款原因: " + msg.reason);
			((TextView) ViewHolder.get(convertView, R.id.message_money)).setText("退款金额: ¥" + msg.money);
			// Clearing the listener stops a recycled view from keeping a previous row's click
			// action.
			ViewHolder.get(convertView, R.id.message_content_layout).setOnClickListener(null);
			break;
		// Status 5 is a refunded deposit and uses the deposit layout. Only time, title, content
		// and payment are set, and no click listener is attached.
		case 5://保证金退款成功
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("退款成功!");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText("[ 保证金 ]成功退款" + msg.money + "元");
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("退款方式: " + getPayTypeName(msg.payType));
			break;
		// Status 6 is a paid deposit and fills the same fields as status 5 with payment wording.
		case 6: //保证金缴纳成功
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("缴纳成功!");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText("[ 保证金 ]成功缴纳" + msg.money + "元");
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("缴纳方式: " + getPayTypeName(msg.payType));
			break;
		// Statuses 11, 12 and 13 are complaint states; each opens ComplainProcessActivity with the
		// row's bill_id.
		case 11://申诉处理中
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("申诉处理中");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText(msg.title);
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("付款方式: " + getPayTypeName(msg.payType));
			((TextView) ViewHolder.get(convertView, R.id.message_charging_info)).setText("充电" + msg.electory + "度 耗时" + formatCostTime(msg.cost_time));
			((TextView) ViewHolder.get(convertView, R.id.message_money)).setText("合计: ¥" + msg.money);
			ViewHolder.get(convertView, R.id.message_content_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityUtil.startActivity((Activity) context, new Intent(context, ComplainProcessActivity.class).putExtra("bill_id", msg.bill_id));
				}
			});
			break;
		case 12://申诉退款成功
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("申诉退款成功");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText(msg.title);
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("退款方式: " + getPayTypeName(msg.payType));
			((TextView) ViewHolder.get(convertView, R.id.message_charging_info)).setText("退款原因: " + msg.reason);
			((TextView) ViewHolder.get(convertView, R.id.message_money)).setText("退款金额: ¥" + msg.money);
			ViewHolder.get(convertView, R.id.message_content_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityUtil.startActivity((Activity) context, new Intent(context, ComplainProcessActivity.class).putExtra("bill_id", msg.bill_id));
				}
			});
			break;
		case 13://申诉已沟通处理
			((TextView) ViewHolder.get(convertView, R.id.message_time)).setText(TimeUtil.getMessageTimeString(msg.date * 1000L));
			((TextView) ViewHolder.get(convertView, R.id.message_title)).setText("申诉已沟通处理");
			((TextView) ViewHolder.get(convertView, R.id.message_content)).setText(msg.title);
			((TextView) ViewHolder.get(convertView, R.id.message_payment)).setText("付款方式: " + getPayTypeName(msg.payType));
			((TextView) ViewHolder.get(convertView, R.id.message_charging_info)).setText("充电" + msg.electory + "度 耗时" + formatCostTime(msg.cost_time));
			((TextView) ViewHolder.get(convertView, R.id.message_money)).setText("合计: ¥" + msg.money);
			ViewHolder.get(convertView, R.id.message_content_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityUtil.startActivity((Activity) context, new Intent(context, ComplainProcessActivity.class).putExtra("bill_id", msg.bill_id));
				}
			});
			break;
		}
	}
	
	/**
	 * Maps a payType code to a wallet name. Codes other than 1 to 4 give an empty string, so the
	 * line reads, for example, "付款方式: " with nothing after it.
	 */
	private String getPayTypeName(int type){
		String str = "";
		switch (type) {
		case 1:
			str = "百度钱包";
			break;
		case 2:
			str = "支付宝";
			break;
		case 3:
			str = "微信支付";
			break;
		case 4:
			str = "银联支付";
			break;
		}
		return str;
	}
	
	/**
	 * cost_time is in seconds, and the leftover seconds are dropped. For 5430 the hour is 1 and
	 * (5430 % 3600) / 60 = 30.5, truncated to 30, giving "1小时30分钟".
	 */
	private String formatCostTime(double cost_time) {
		int hour = (int) (cost_time / 3600);
		int minute = (int) ((cost_time % 3600) / 60);
		return hour + "小时" + minute + "分钟";
	}

	/**
	 * On the first call the adapter keeps the caller's list itself, so later appends also change
	 * that list.
	 */
	public void addData(List<TransactionMsg> data) {
		if (messages != null) {
			messages.addAll(data);
		} else {
			messages = data;
		}
		notifyDataSetChanged();
	}
}
