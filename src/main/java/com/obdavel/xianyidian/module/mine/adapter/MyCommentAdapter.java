/*
 * Renders the user's own posted station comments as a list that grows page by page through
 * addComments. getView reuses or inflates a row and resolves every child view through
 * ViewHolder.get into instance fields. bindComment then fills those same fields from the comment
 * at that position, so it has to run straight after the lookups within one getView call. Each row
 * wires two taps. An image tap opens a photo viewer at the tapped index. A station tap opens the
 * station screen for comments of type 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.common.widget.MultiImageView;
import com.obdavel.xianyidian.model.params.MyCommentModel;
import com.obdavel.xianyidian.module.pilemap.activity.PhotoDetailActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.view.flowlayout.FlowLayout;
import com.obdavel.xianyidian.module.view.flowlayout.TagAdapter;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;
import com.obdavel.xianyidian.sdk.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends BaseAdapter {

	private Context context;
	private List<MyCommentModel.MyCommentInfo> comments;
	/**
	 * These view fields hold the children of whichever row getView is binding right now and are
	 * overwritten on every call; the click listeners therefore capture the comment object rather
	 * than reading these fields later.
	 */
	private TextView timeView;
	private StarView starView;
	private TagFlowLayout tagLayout;
	private LinearLayout stationLayout;
	private TextView commentView;
	private ImageView siteImage;
	private TextView stationNameView;
	private TextView pileCodeView;
	private TextView pileTypeView;
	private TextView downView;
	private TextView upView;
	private MultiImageView imagesView;
	
	public MyCommentAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * The backing list is created on the first call, and later pages are appended to it rather
	 * than replacing earlier ones.
	 */
	public void addComments(List<MyCommentModel.MyCommentInfo> comments){
		if(this.comments == null){
			this.comments = new ArrayList<>();
		}
		this.comments.addAll(comments);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_comment, null);
		}
		timeView = ViewHolder.get(convertView, R.id.tv_time);
		starView = ViewHolder.get(convertView, R.id.star_view);
		tagLayout = ViewHolder.get(convertView, R.id.layout_tagflow);
		stationLayout = ViewHolder.get(convertView, R.id.ll_station_detail);
		commentView = ViewHolder.get(convertView, R.id.tv_comments);
		siteImage = ViewHolder.get(convertView, R.id.iv_sitepic);
		stationNameView = ViewHolder.get(convertView, R.id.tv_station_name);
		pileCodeView = ViewHolder.get(convertView, R.id.tv_pile_code);
		pileTypeView = ViewHolder.get(convertView, R.id.tv_pile_type);
		downView = ViewHolder.get(convertView, R.id.tv_down);
		upView = ViewHolder.get(convertView, R.id.tv_up);
		imagesView = ViewHolder.get(convertView, R.id.multiImageView);
		
		MyCommentModel.MyCommentInfo comment = comments.get(position);
		if(comment != null){
			bindComment(comment);
		}
		return convertView;
	}
	
	private void bindComment(final MyCommentModel.MyCommentInfo comment){
		if(!TextUtils.isEmpty(comment.create_time)){
			// create_time is parsed as a whole number of seconds and scaled to milliseconds; for
			// example "1500000000" becomes 1500000000000 before formatting as year-month-day
			// hour:minute. A non-numeric value makes Long.parseLong throw NumberFormatException.
			timeView.setText(TimeUtil.getFormatedDateTime(Long.parseLong(comment.create_time) * 1000, "yyyy年MM月dd日 HH:mm"));
		}
		if(comment.score > 0){
			starView.setVisibility(View.VISIBLE);
			// The star widget receives double the score, so a score of 4 is passed as 8.
			starView.setValue(comment.score * 2);
		}else{
			starView.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(comment.com_label)){
			tagLayout.setVisibility(View.VISIBLE);
			// com_label is comma-separated, so "a,b" yields two tags; String.split drops trailing
			// empty pieces, so "a,b," also yields two.
			String[] tags = comment.com_label.split(",");
			tagLayout.setAdapter(new TagAdapter<String>(tags) {
				
				@Override
				public View getView(FlowLayout parent, int position, String t) {
					// Inflating with attachToRoot false gives the tag view layout parameters from
					// tagLayout without adding it; the view is returned to TagFlowLayout.
					View view = LayoutInflater.from(context).inflate(R.layout.item_detail_recomment_tag, tagLayout, false);
					TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
					tvTag.setText(t);
					return view;
				}
			});
		}else{
			tagLayout.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(comment.comment)){
			commentView.setVisibility(View.GONE);
		}else{
			commentView.setVisibility(View.VISIBLE);
			commentView.setText(comment.comment);
		}
		if(!TextUtils.isEmpty(comment.site_pic)){
			GlideUtils.getInstance().loadImage(context, comment.site_pic, siteImage, R.drawable.pile_placeholder);
		}else{
			// The old drawable is cleared before the placeholder background is set, so a recycled
			// row does not show the previous comment's picture over it.
			siteImage.setImageDrawable(null);
			siteImage.setBackgroundResource(R.drawable.pile_placeholder);
		}
		if(!TextUtils.isEmpty(comment.site_name)){
			stationNameView.setText(comment.site_name);
		}else{
			stationNameView.setText("");
		}
		if(!TextUtils.isEmpty(comment.pile_no)){
			pileCodeView.setVisibility(View.VISIBLE);
			// The pile number is inserted into the pile_code2 string resource used as a format
			// pattern.
			pileCodeView.setText(String.format(context.getString(R.string.pile_code2), comment.pile_no));
		}else{
			pileCodeView.setVisibility(View.GONE);
		}
		
		// Only pile_type 1 and 2 get a label, slow pile and fast pile respectively; any other
		// value hides the label.
		switch (comment.pile_type) {
		case 1:
			pileTypeView.setVisibility(View.VISIBLE);
			pileTypeView.setText("慢桩");
			break;
		case 2:
			pileTypeView.setVisibility(View.VISIBLE);
			pileTypeView.setText("快桩");
			break;
		default:
			pileTypeView.setVisibility(View.GONE);
			break;
		}
		
		// The empty-string prefix turns each count into a String for setText.
		downView.setText("" + comment.down);
		upView.setText("" + comment.up);
		if(comment.url != null && comment.url.size() > 0){
			imagesView.setVisibility(View.VISIBLE);
			imagesView.setList(comment.url);
		}else{
			imagesView.setVisibility(View.GONE);
		}
		
		// The listener is set even when the grid is hidden. A tap passes the tapped index as
		// "currentItem" and the comment's whole url list as "images". The context must be an
		// Activity because of the cast.
		imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(context, PhotoDetailActivity.class);
				intent.putExtra("currentItem", position);
				intent.putStringArrayListExtra("images", comment.url);
				ActivityUtil.startActivity((Activity) context, intent);
			}
		});
		
		stationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Taps for which FastClickUtils.isFastClick returns true are ignored. The switch
				// has only case 1, so only type 1 comments navigate, passing site_id as
				// "station_id".
				if(!FastClickUtils.isFastClick()){
					switch (comment.type) {
					case 1:
						ActivityUtil.startActivity((Activity) context, new Intent(context, StationActivity.class).putExtra("station_id", comment.site_id));
						break;
					}
				}
			}
		});
	}
}
