/*
 * Feeds a list of charging bills to an Android list view, one row per bill, and opens the next
 * step when a row's action button is tapped. getView stores the bound row's child views and its
 * bill in instance fields, and the private update and set helpers then write to those fields. The
 * helpers therefore act only on the row being bound and must run inside getView after the lookups.
 * A tap reads the bill again by position and opens the comment screen, the pay detail screen or a
 * pay options sheet.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.model.params.RecordListModel.BillInfo;
import com.obdavel.xianyidian.module.mine.activity.RecordPayDetailActivity;
import com.obdavel.xianyidian.module.pay.PayProcessor;
import com.obdavel.xianyidian.module.pay.activity.DefaultPaySetingActivity;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class ChargeRecordAdapter extends BaseAdapter {
    private ChargeRecordActivity activity;
    private List<BillInfo> bills;
    // Views of the row currently being bound; getView overwrites them on every call, and the
    // update and set helpers below read them.
    private LinearLayout contentView;
    private TextView statusView;
    private TextView complainView;
    private TextView actionView;
    private TextView chargeLevelView, chargeTimeView;
    // Bill of the row being bound, read by updateCommentState and updateComplainState.
    private BillInfo currentBill;
    private AlertView alertView;

    public ChargeRecordAdapter(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    // Appends to the current list rather than replacing it, creating the list on first use; a null
    // argument makes addAll throw.
    public void addBills(List<BillInfo> bills) {
        if (this.bills == null) {
            this.bills = new ArrayList<>();
        }
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    public void clearBills() {
        if (this.bills == null) {
            this.bills = new ArrayList<>();
        }
        this.bills.clear();
        notifyDataSetChanged();
    }

    // Returns the adapter's own list, so changes made through it skip notifyDataSetChanged; it is
    // null before any add or clear.
    public List<BillInfo> getBills() {
        return bills;
    }


    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so a reused view may still show another bill's state; this is why the
        // set helpers make hidden views visible again.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_record, parent, false);
        }

        TextView title = ViewHolder.get(view, R.id.tv_title);
        ImageView img_carrier_logo = ViewHolder.get(view, R.id.img_carr_logo);
        RoundedImageView img_site = ViewHolder.get(view, R.id.img_site);
        TextView money = ViewHolder.get(view, R.id.tv_money);
        TextView time = ViewHolder.get(view, R.id.tv_time);
        statusView = ViewHolder.get(view, R.id.tv_status_flag);
        actionView = ViewHolder.get(view, R.id.tv_action);
        contentView = ViewHolder.get(view, R.id.rl_content_view);
        chargeLevelView = ViewHolder.get(view, R.id.tv_charge_level);
        chargeTimeView = ViewHolder.get(view, R.id.tv_charge_time);
        complainView = ViewHolder.get(view, R.id.tv_complain);

        currentBill = bills.get(position);
        Glide.with(activity).load(
                currentBill.station_pic).error(R.drawable.pile_placeholder).into(img_site);
        Glide.with(activity).load(currentBill.carrier_icon).error(
                R.drawable.carrier_logo_s).into(img_carrier_logo);
        title.setText(currentBill.title);
        chargeLevelView.setText("充电电量 " + currentBill.electory + " 度");
        chargeTimeView.setText("充电耗时" + TimeUtil.getCostTime((int) currentBill.cost_time));

        // Group bills show group_money and others show money. An empty string shows 0; otherwise
        // the value is parsed and rounded to two places, so "12.5" shows "¥ 12.50". A non-numeric
        // string makes Double.valueOf throw.
        if (currentBill.is_group == 1) {
            money.setText("¥ " + (TextUtils.isEmpty(currentBill.group_money) ? 0 :
                    String.format("%.2f", Double.valueOf(currentBill.group_money))));
        } else {
            money.setText("¥ " + (TextUtils.isEmpty(currentBill.money) ? 0 :
                    String.format("%.2f", Double.valueOf(currentBill.money))));
        }
        time.setText(TimeUtil.getThirdFormatedDateTime((long) currentBill.date));

        // Only status 2 and 4 get a grey label; every other status value is shown as unpaid in
        // red.
        if (currentBill.status == 2) {//已支付
            setStatusText("已支付", Color.parseColor("#999999"));
        } else if (currentBill.status == 4) {//已退款
            setStatusText("已退款", Color.parseColor("#999999"));
        } else {
            setStatusText("未支付", Color.parseColor("#c32929"));
        }

        // The order matters: a shown complaint label resets the row background to white,
        // overriding the tinted background that the pay button sets.
        updateCommentState();
        updateComplainState();

        // A new listener on each bind captures this position, since the recycled view may later
        // show another bill.
        actionView.setOnClickListener(new ActionClickListener(position));
        return view;
    }


    class ActionClickListener implements View.OnClickListener {
        int position;

        public ActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            BillInfo bill = bills.get(position);
            // A paid bill acts only if it is not yet commented; otherwise the tap does nothing.
            // Every other status, including 4, takes the payment branch.
            if (bill.status == 2) {
                if (bill.is_comment == 0) {//未评论的有去评论按钮
                    CommentPileActivity.launch(activity, bill);
                }
            } else {//没支付状态
                // A to_pay of 1 opens the detail screen with the bill as an extra; any other value
                // offers the pay sheet.
                if (bill.to_pay == 1) {
                    ActivityUtil.startActivity(activity, new Intent(activity, RecordPayDetailActivity.class)
                            .putExtra("BillInfo", bill));
                } else {
                    showPayOptions(bill);
                }
            }
        }
    }

    private void updateComplainState() {
        // A complaint counts as finished when is_complain_finish is 2 whatever is_complain is, or
        // when both flags are 1. An is_complain of 1 with any other finish value shows in
        // progress, and anything else hides the label.
        if ((currentBill.is_complain == 1 && currentBill.is_complain_finish == 1)
                || (currentBill.is_complain_finish == 2)) {
            // main_color is a string resource passed to Color.parseColor, so it must hold a colour
            // string that parseColor accepts.
            setComplainText("申诉完成", activity.getString(R.string.main_color));
        } else if (currentBill.is_complain == 1) {//申诉中
            setComplainText("申诉中", activity.getString(R.string.main_color));
        } else {
            complainView.setVisibility(View.GONE);
        }
    }

    private void updateCommentState() {
        // A commented paid bill hides the button on a white row and an uncommented paid bill gets
        // the rate button on white. Every other status gets the pay button on a pale tinted row.
        if (currentBill.status == 2) {//已支付
            if (currentBill.is_comment == 1) {
                actionView.setVisibility(View.GONE);
                contentView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                setActionText("去评价", activity.getString(R.string.main_color), "#ffffff");
            }
        } else {
            setActionText("去支付", activity.getString(R.string.main_color), "#ffefe5");
        }
    }

    private void setStatusText(String text, int color) {
        statusView.setText(text);
        statusView.setTextColor(color);
    }

    private void setComplainText(String text, String tv_color) {
        complainView.setVisibility(View.VISIBLE);
        complainView.setText(text);
        complainView.setTextColor(Color.parseColor(tv_color));
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void setActionText(String text, String tv_color, String rl_color) {
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(text);
        actionView.setTextColor(Color.parseColor(tv_color));
        actionView.setBackgroundResource(R.drawable.bg_round_corner_red);
        contentView.setBackgroundColor(Color.parseColor(rl_color));
    }

    private void showPayOptions(final BillInfo billInfo) {
        // Action sheet with a cancel entry and two items; position 0 is pay now and 1 is change
        // payment method, following the array order.
        alertView = new AlertView(null, null, "取消", new String[]{"去支付", "更换支付方式"}, null, activity, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {//去支付
                            // Marks the activity for a refresh, constructs a PayProcessor for this
                            // bill and logs a re_pay analytics event before closing the sheet.
                            activity.refreshFlag = true;
                            new PayProcessor(activity, billInfo);
                            com.umeng.analytics.MobclickAgent.onEvent(activity, "re_pay");
                            alertView.dismiss();
                        } else if (position == 1) {//更换支付方式
                            ActivityUtil.startActivity(activity, new Intent(activity, DefaultPaySetingActivity.class)
                                    .putExtra("isFromRepay", 1));
                            alertView.dismiss();
                        }
                    }
                });
        alertView.show();
    }
}
