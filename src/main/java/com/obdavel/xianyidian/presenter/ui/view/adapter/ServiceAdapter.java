/*
 * Fills each service row with the drawable resource id and the title from its ServicesData; no
 * click handling is set here.
 */
package com.obdavel.xianyidian.presenter.ui.view.adapter;

import android.support.annotation.Nullable;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.entity.ServicesData;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindAdapter;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;

import java.util.List;

/**
 * SERVICE适配器
 *
 */

public class ServiceAdapter extends BaseBindAdapter<ServicesData> {

	public ServiceAdapter(int layoutResId, @Nullable List<ServicesData> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseBindHolder helper, final ServicesData item) {
		helper.setImageResource(R.id.img_service_icon, item.getImgResource());
		helper.setText(R.id.tv_service_title, item.getTitle());
	}
}
