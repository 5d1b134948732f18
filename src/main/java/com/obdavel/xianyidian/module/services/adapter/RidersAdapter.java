/*
 * Shows a list of rider events, each with a banner loaded by Glide, a title, a date range line and
 * a state badge. addItems appends a page and refreshes the view. getView binds a row in a fixed
 * order. It first stores the row's badge icon and text views in two fields, and setStateBadge then
 * reads those fields, so the badge always goes to the row being bound.
 */
package com.obdavel.xianyidian.module.services.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.RidersListItemModel;
import com.obdavel.xianyidian.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RidersAdapter extends BaseAdapter {

    private Context context;
	private List<RidersListItemModel> items;
	
    /**
     * Badge views of the row inside the current getView call; they are only meaningful during that
     * call.
     */
    private ImageView stateIcon;
    private TextView stateValueView;

    public RidersAdapter(Context context) {
    	this.context = context;
    }

    public void addItems(List<RidersListItemModel> items) {
    	if (this.items == null) {
    		this.items = new ArrayList<>();
    	}
    	this.items.addAll(items);
    	notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.riders_active, parent, false);
        }
		stateIcon = (ImageView) ViewHolder.get(convertView, R.id.img_state);
		stateValueView = (TextView) ViewHolder.get(convertView, R.id.tv_state_value);
		
        ImageView imgRight = (ImageView) ViewHolder.get(convertView, R.id.img_active);
		TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_title);
        TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_time);

        RidersListItemModel model = items.get(position);
        if (!TextUtils.isEmpty(model.banurl)) {
        	// An empty banurl starts no load and leaves the image view as it is; crossFade fades
        	// the loaded banner in.
        	Glide.with(context).load(model.banurl).crossFade().into(imgRight);
        }
        tvTitle.setText(model.title);
        // Both timestamps are multiplied by 1000 before TimeUtil formats them.
        tvTime.setText(""
        		+ TimeUtil.getFormatedDate(model.start_time * 1000)
        		+ ""
        		+ TimeUtil.getFormatedDate(model.end_time * 1000));

        // setScaleX exists only from API level 11 on, so older devices skip the stretch; the time
        // text is widened by 5 percent, and the title is kept at its normal width.
        if (Build.VERSION.SDK_INT >= 11) {
        	tvTitle.setScaleX(1.0F);
        	tvTime.setScaleX(1.05F);
        }
        // Ended events get a badge width of 27 dp and the other states 37 dp; unknown states reuse
        // the ongoing badge.
        switch (model.state) {
		case 0:// 已结束
			setStateBadge(R.drawable.end, "", 27);
			break;
		case 1://进行中
			setStateBadge(R.drawable.hot, "", 37);
			break;
		case 2:// 准备中
			setStateBadge(R.drawable.prepare_hot, "", 37);
			break;

		default:
			setStateBadge(R.drawable.hot, "", 37);
			break;
		}

		return convertView;
	}
	
	private void setStateBadge(int imgId, String value, int width) {
        stateIcon.setBackgroundResource(imgId);
        ViewGroup.LayoutParams lp = stateValueView.getLayoutParams();
        // The width argument is in dp and is converted to pixels through DensityUtil before it is
        // applied.
        lp.width = DensityUtil.dip2px(context, width);
        stateValueView.setLayoutParams(lp);
        stateValueView.setGravity(Gravity.CENTER);
        stateValueView.setText(value);
	}
	
}
