/*
 * Shows banner entries with a start date and a poster image. Tapping the poster opens the entry's
 * details in the browser screen under the entry's title.
 */
package com.obdavel.xianyidian.presenter.ui.view.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindAdapter;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 特殊栏目
 *
 */

public class ScientificAdapter extends BaseBindAdapter<BannerModel.Banner> {

	public static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private Activity mActivity;

	public ScientificAdapter(Activity activity, int layoutResId, @Nullable List<BannerModel.Banner> data) {
		super(layoutResId, data);
		mActivity = activity;
	}

	@Override
	protected void convert(BaseBindHolder helper, final BannerModel.Banner item) {
		// start_time is a string of seconds since the epoch. For example, "60" parses to 60, and
		// times 1000 gives 60000 ms, which is then formatted as yyyy-MM-dd in the device time
		// zone. A non-numeric value makes parseLong throw.
		helper.setText(R.id.tv_time, FORMAT.format(new Date(Long.parseLong(item.start_time) * 1000L)));

		ImageView itemView = helper.getView(R.id.img_poster);
		Glide.with(mActivity).load(item.banurl).into(itemView);
		itemView.setOnClickListener(view -> Navigator.navigateToBrowser((Activity) mContext, item.title, item.details));

	}
}
