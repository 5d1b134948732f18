/*
 * Builds the message screen. After each addMessages call, two header rows (notification and sales)
 * sit at positions 0 and 1, followed by server messages. getItemViewType maps each item's string
 * type to one of three layouts, and getView inflates and binds rows per type. Tapping a header
 * opens the notification or the transaction message list. Tapping a message opens invoice detail
 * for type "4", or otherwise a browser when the message has a url.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.MessageModel;
import com.obdavel.xianyidian.module.mine.invoice.InvoiceDetailActivity;
import com.obdavel.xianyidian.module.mine.message.NotificationMessageActivity;
import com.obdavel.xianyidian.module.mine.message.TransactionMessageActivity;
import com.obdavel.xianyidian.module.view.NotifyItem;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息内容适配器
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageModel> messages;

    /**
     * These view-type values match MessageModel.type in its string form, e.g. "1".
     */
    public final static int TYPE_NOTIFICATION_HEADER = 1;
    public final static int TYPE_SALES_HEADER = 2;
    public final static int TYPE_MESSAGE = 3;

    public MessageAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Appends new messages, then makes sure positions 0 and 1 hold the two headers. Example: a
     * first call with messages of types 3, 3, 3 gives [m1,m2,m3]; position 0 is not type 1, so the
     * notification header goes in at 0; position 1 is then m1, not type 2, so the sales header
     * goes in at 1, giving [N,S,m1,m2,m3]. A later call appends after m3 and inserts nothing.
     */
    public void addMessages(List<MessageModel> msgs) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // 服务器返回的消息列表必须加入到第三个位置以后
        if (msgs != null){
            messages.addAll(msgs);
        }

        //如果消息列表集合第一个位置没有 通知 这个顶部的消息头，则插入
        if(messages.size() == 0 || !(Integer.parseInt(messages.get(0).type) == TYPE_NOTIFICATION_HEADER)){
            MessageModel model = new MessageModel();
            model.type = TYPE_NOTIFICATION_HEADER+"";
            messages.add(0,model);
        }
        //如果消息列表集合第二个位置没有 营销活动 这个顶部的消息头，则插入
        if(messages.size() == 1 || !(Integer.parseInt(messages.get(1).type) == TYPE_SALES_HEADER)){
            MessageModel model = new MessageModel();
            model.type = TYPE_SALES_HEADER+"";
            messages.add(1,model);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (messages == null) ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int mType = getItemViewType(position);

        // Inflates only when no recycled view is given. This relies on the list passing back only
        // views of the type that getItemViewType returns for this position.
        if (convertView == null) {
            //三个不同类型的节点，产生不同的页面
            if (mType == TYPE_NOTIFICATION_HEADER) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notification_header, parent, false);
            } else if (mType == TYPE_SALES_HEADER) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notification_sales, parent, false);
            } else if (mType == TYPE_MESSAGE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notification_msg, parent, false);
            }

        }

        final MessageModel model = messages.get(position);

        // Header click listeners are rebound on every bind.
        if (mType == TYPE_NOTIFICATION_HEADER) {//绑定两个消息头部的点击事件
            bindNotificationHeader(convertView, model);
        }

        if (mType == TYPE_SALES_HEADER) {//绑定两个消息头部的点击事件
            bindSalesHeader(convertView, model);
        }

        if (mType == TYPE_MESSAGE) {//消息
            bindMessageItem(convertView, model);
        }

        return convertView;

    }

    /**
     * 绑定通知布局的点击事件
     */
    private void bindNotificationHeader(View convertView, MessageModel model) {
        NotifyItem notifyMsg = ViewHolder.get(convertView, R.id.notify_msg);
        notifyMsg.setOnItemClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity((Activity) context, new Intent(context, NotificationMessageActivity.class));
            }

        });
    }

    /**
     * 绑定营销活动点击事件
     */
    private void bindSalesHeader(View convertView, MessageModel model) {
        NotifyItem salesMsg = ViewHolder.get(convertView, R.id.sales_msg);
        salesMsg.setOnItemClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity((Activity) context, new Intent(context, TransactionMessageActivity.class));
            }

        });
    }

    /**
     * 绑定消息通知数据
     */
    private void bindMessageItem(View convertView, final MessageModel model) {
        TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
        RelativeLayout relativeActive = ViewHolder.get(convertView, R.id.relative_active);
        RelativeLayout rlGeneral = ViewHolder.get(convertView, R.id.rl_general);
        ImageView imgActive = ViewHolder.get(convertView, R.id.img_active);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
        RelativeLayout rlh5 = ViewHolder.get(convertView, R.id.rl_h5);
        TextView tvH5Title = ViewHolder.get(convertView, R.id.tv_h5_title);
        TextView tvH5Content = ViewHolder.get(convertView, R.id.tv_h5_content);

        // create_time is taken as seconds and scaled to milliseconds, e.g. "120" becomes 120000.
        // Long.parseLong throws on null or non-digit text.
        tvDate.setText(TimeUtil.getMessageTimeString(Long.parseLong(model.create_time) * 1000));

        // Each branch sets both layouts' visibility and the background, so a recycled row switches
        // cleanly between the image form and the text form.
        if (!TextUtils.isEmpty(model.img_url)) { //有图片带入请求就显示单一图片
            relativeActive.setBackgroundResource(R.drawable.bg_notifymessage);
            rlGeneral.setVisibility(View.VISIBLE); //第一个及第二个布局切换
            rlh5.setVisibility(View.GONE);

            tvTitle.setText(model.title);
            ImageLoader.getInstance().displayImage(model.img_url, imgActive, LoadImageOptions.mDisplayOptions);
        } else { //没有图片链接，就用带入图文链接
            relativeActive.setBackgroundResource(R.drawable.bg_news);
            rlGeneral.setVisibility(View.GONE); //第一个及第二个布局切换
            rlh5.setVisibility(View.VISIBLE);

            tvH5Title.setText(model.title);
            tvH5Content.setText(model.info);
        }

        relativeActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //开票通知跳到开票详情，其余在webview中显示内容
                // intern() returns the pooled instance, so == here is true exactly when type
                // equals "4". Otherwise a tap does nothing unless url is non-empty.
                if (model.type.intern() == "4") {
                    ActivityUtil.startActivity((Activity) context, new Intent(context, InvoiceDetailActivity.class)
                            .putExtra("receipt_id", model.receipt_id));
                } else if (!TextUtils.isEmpty(model.url)) {
                    Navigator.navigateToBrowser((Activity) context, model.title, model.url);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        MessageModel messageModel = messages.get(position);
        return (messageModel.type.intern() == TYPE_NOTIFICATION_HEADER + "") ? TYPE_NOTIFICATION_HEADER
                : ((messageModel.type.intern() == TYPE_SALES_HEADER + "") ? TYPE_SALES_HEADER : TYPE_MESSAGE);
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns values up to 3, and the list requires every view type to be
        // below this count, so the count must be at least 4.
        return 4;
    }
}
