/*
 * Multi-type list in which each MultipleItem supplies its own view type, layout and binding. The
 * constructor registers the type-to-layout pair of every item in the initial list, and convert
 * lets the item fill the holder.
 */
package com.obdavel.xianyidian.presenter.ui.view.adapter;

import android.support.annotation.Nullable;

import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseMultiItemAdapter;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.MultipleItem;

import java.util.List;

public class HomePageAdapter extends BaseMultiItemAdapter<MultipleItem> {

	public HomePageAdapter(@Nullable List<MultipleItem> data) {
		super(data);
		if (data != null) {
			for (MultipleItem item : data) {
				addItemType(item.getItemType(), item.getLayoutResId());
			}
		}
	}

	@Override
	protected void convert(BaseBindHolder helper, MultipleItem item) {
		item.onBindView(helper);
	}
}
