/*
 * Shows fault photos in rounded image views, plus a slot for taking a photo. Type 0 items show the
 * ic_take_pic icon, and type 1 items load their file path through Glide. Any other type leaves the
 * view as the recycled holder had it.
 */
package com.obdavel.xianyidian.presenter.ui.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.entity.TroubleImgData;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindAdapter;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;

import java.util.LinkedList;

/**
 * 故障图片
 *
 */

public class TroubleImageAdapter extends BaseBindAdapter<TroubleImgData> {

	private Context mContext;


	public TroubleImageAdapter(Context context, int layoutResId, @Nullable LinkedList<TroubleImgData> data) {
		super(layoutResId, data);
		mContext = context;
	}

	@Override
	protected void convert(BaseBindHolder helper, final TroubleImgData item) {
		switch (item.getType()) {
			case 0:
				helper.setImageResource(R.id.img_trouble, R.drawable.ic_take_pic);
				break;
			case 1:
				RoundedImageView imageView = helper.getView(R.id.img_trouble);
				Glide.with(mContext).load(item.getPath()).into(imageView);
				break;
			default:
				break;
		}
	}
}
