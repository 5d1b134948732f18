/*
 * Shows notification messages, each with a formatted time, a title and a body. Messages arrive in
 * batches through addMessages. getView inflates a row when none is recycled, then hands it to
 * bindMessage. bindMessage fills the texts and makes the body area open the message's url in the
 * in-app browser through Navigator.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.NoticeMessagesModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

import java.util.List;

public class NotificationMessageAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeMessagesModel.NoticeMsg> messages;
	
	public NotificationMessageAdapter(Context mContext) {
		this.context = mContext;
	}
	
	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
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
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notification_message, null);
		}
		bindMessage(convertView, position);
		return convertView;
	}
	
	private void bindMessage(View view, int position){
		final NoticeMessagesModel.NoticeMsg msg = messages.get(position);
		
		TextView timeView = ViewHolder.get(view, R.id.message_time);
		// create_time is seconds as a numeric string, scaled by 1000 to milliseconds; for example
		// "1500000000" becomes 1500000000000. A null or non-numeric value makes Long.parseLong
		// throw.
		timeView.setText(TimeUtil.getMessageTimeString(Long.parseLong(msg.create_time) * 1000));
		TextView content = ViewHolder.get(view, R.id.message_title);
		content.setText(msg.title);
		TextView message = ViewHolder.get(view, R.id.message_content);
		message.setText(msg.info);
		
		// The listener captures this message, so a recycled row opens the url of the message bound
		// to it last. Messages with an empty url do nothing on tap. The context must be an
		// Activity for the cast.
		ViewHolder.get(view, R.id.message_content_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!TextUtils.isEmpty(msg.url)){
					Navigator.navigateToBrowser((Activity) context, msg.title, msg.url);
				}
			}
		});
	}
	
	public void addMessages(List<NoticeMessagesModel.NoticeMsg> messages){
		// The first batch's list object becomes the backing list itself, and later batches are
		// appended into it, so the caller's first list grows with the adapter.
		if(this.messages != null){
			this.messages.addAll(messages);
		}else{
			this.messages = messages;
		}
		notifyDataSetChanged();
	}
}
