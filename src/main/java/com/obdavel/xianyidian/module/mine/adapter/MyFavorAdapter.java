/*
 * Lists the user's saved charging stations. Each row shows the station's picture, operator logo,
 * fast and slow pile counts, opening hours, live free-pile state, and above- or below-ground
 * flags. Pages arrive through addFavors, and single entries are toggled through updateFavor.
 * getView binds one row, then calls updatePileFlags and bindDeleteClick. Those two read icon
 * fields that getView has just assigned, so they must follow the lookups. Tapping delete shows a
 * confirmation sheet; confirming sends a cancel-collect request, and only its success callback
 * removes the station and redraws.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationCancelcollect;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.CollectList;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFavorAdapter extends BaseAdapter {

	private Context context;
	private List<CollectList.CollectStationInfo> favors;
	/**
	 * Icons of the row currently being bound; reassigned on every getView and read by
	 * updatePileFlags and bindDeleteClick within that same call.
	 */
	private ImageView deleteIcon;
	private ImageView overgroundIcon;
	private ImageView undergroundIcon;
	
	public MyFavorAdapter(Context context){
		this.context = context;
	}
	
	public void addFavors(List<CollectList.CollectStationInfo> favors){
		if(this.favors == null){
			this.favors = new ArrayList<>();
		}
		// Appends a page to the list created on the first call, keeping earlier pages.
		this.favors.addAll(favors);
		notifyDataSetChanged();
	}
	
	/**
	 * When isCollected is true, the station is added unless the list already contains it, as
	 * judged by equals. When false, it is removed. A null favor changes nothing. The list is not
	 * created here, so addFavors must have run first.
	 */
	public void updateFavor(CollectList.CollectStationInfo favor,boolean isCollected){
		if(favor != null){
			if(isCollected){
				if(!favors.contains(favor)){
					favors.add(favor);
				}
			}else{
				favors.remove(favor);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return favors == null ? 0 : favors.size();
	}

	@Override
	public Object getItem(int arg0) {
		return favors.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View currentView, ViewGroup arg2) {
		if(currentView == null){
			// Passing the parent with attachToRoot false keeps the layout parameters declared in
			// the row layout.
			currentView = LayoutInflater.from(context).inflate(R.layout.item_my_favor, arg2, false);
		}
		TextView tvDesc = ViewHolder.get(currentView, R.id.tv_desc);
		ImageView imgOperatorLogo = ViewHolder.get(currentView, R.id.img_operator_logo);
		TextView tvTitle = ViewHolder.get(currentView, R.id.tv_title);
		ImageView imgView = ViewHolder.get(currentView, R.id.img);
		deleteIcon = ViewHolder.get(currentView, R.id.img_delete);
		overgroundIcon = ViewHolder.get(currentView, R.id.img_overground);
		undergroundIcon = ViewHolder.get(currentView, R.id.img_underground);
		TextView tvOpenTime = ViewHolder.get(currentView, R.id.tv_open_time);
		ImageView imgPileStatus = ViewHolder.get(currentView, R.id.img_pile_status);
		TextView tvPileStatus = ViewHolder.get(currentView, R.id.tv_pile_status);
		TextView tvPileNum = ViewHolder.get(currentView, R.id.tv_pile_num);
		
		final CollectList.CollectStationInfo collectStationInfo = favors.get(position);
		
		tvTitle.setText(collectStationInfo.title);
		tvDesc.setText("快速充电桩："+collectStationInfo.fast_num+"个    "+"慢速充电桩："+collectStationInfo.slow_num+"个");
		tvOpenTime.setText("营业时间："+collectStationInfo.open_time);
		
		if(collectStationInfo.free_state != null){
			// A station is shown as busy only when both free counts are zero or below; 0 quick and
			// 2 slow still shows the free icon with the counts.
			if(collectStationInfo.free_state.free_quick_num <= 0
				&& collectStationInfo.free_state.free_slow_num <= 0){
				tvPileNum.setVisibility(View.INVISIBLE);
				imgPileStatus.setImageResource(R.drawable.collect_pile_nofree);
				tvPileStatus.setText("暂无空闲");
			}else{
				tvPileNum.setVisibility(View.VISIBLE);
				imgPileStatus.setImageResource(R.drawable.collect_pile_free);
				tvPileStatus.setText("空闲");
				
				// Each count is wrapped in a font tag whose color attribute is the main_color
				// string resource, so only the numbers are tinted.
				tvPileNum.setText(Html.fromHtml("<font color="
								+ context.getString(R.string.main_color) + ">"
								+ collectStationInfo.free_state.free_quick_num
								+ "</font>个快桩，<font color="
								+ context.getString(R.string.main_color)
								+ ">" + collectStationInfo.free_state.free_slow_num
								+ "</font>个慢桩"));
			}
		}else{
			// With no free_state at all, the status icon and text are cleared and the count line
			// is hidden, rather than the station being shown as busy.
			tvPileNum.setVisibility(View.INVISIBLE);
			imgPileStatus.setImageDrawable(null);
			tvPileStatus.setText("");
		}
		
		if(collectStationInfo.pics != null && collectStationInfo.pics.size() > 0){
			// Only the first of the station's pictures is loaded, with pile_placeholder as the
			// placeholder.
			GlideUtils.getInstance().loadImage(context, collectStationInfo.pics.get(0), imgView, R.drawable.pile_placeholder);
		}
		
		CarriersCache carriersCache = CarriersCache.getInstance();
		// The operator logo URL comes from CarriersCache by carrier_id; an empty result falls back
		// to the cache's default logo resource.
		String url = carriersCache.getLogoUrl(collectStationInfo.carrier_id);
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, imgOperatorLogo, LoadImageOptions.mCarrierSmallLogoOption);
		} else {
			imgOperatorLogo.setImageResource(carriersCache.getDefaultLogo());
		}
		
		updatePileFlags(collectStationInfo);
		
		bindDeleteClick(collectStationInfo);
		return currentView;
	}
	
	private void updatePileFlags(CollectList.CollectStationInfo favor){
		// is_ground 0 hides both icons, 1 shows only overground, 2 shows only underground, and 3
		// shows both.
		switch (favor.is_ground) {
        case 0:
            overgroundIcon.setVisibility(View.GONE);
            undergroundIcon.setVisibility(View.GONE);
            break;
        case 1:
            overgroundIcon.setVisibility(View.VISIBLE);
            undergroundIcon.setVisibility(View.GONE);
            break;
        case 2:
            overgroundIcon.setVisibility(View.GONE);
            undergroundIcon.setVisibility(View.VISIBLE);
            break;
        case 3:
            overgroundIcon.setVisibility(View.VISIBLE);
            undergroundIcon.setVisibility(View.VISIBLE);
            break;
		}
	}

	private  void bindDeleteClick(final CollectList.CollectStationInfo collectStationInfo){
		deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertView("确认删除？", null, "取消", new String[]{"删除"}, null, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Only position 0, the first entry of the button array, starts deletion;
						// the station removed is the one captured when this row was bound.
						if (position == 0) {
							deleteFavor(collectStationInfo);
						}
					}
				}).show();
			}
		});
	}

	@Override
	public int getViewTypeCount() {
		// All rows share one layout, so any recycled view can serve any position.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	private void deleteFavor(final CollectList.CollectStationInfo stationInfo){
		// A new loader is built for each deletion, and reload() sends the request.
		StationCancelcollect loader = new StationCancelcollect(stationInfo.station_id, 0);
		loader.setLoadListener(new LoaderListener<BaseData>() {

			@Override
			public void onLoadEnd(int pageflag, BaseData model) {
				onDeleteSuccess(pageflag, model);
			}

			private void onDeleteSuccess(int pageflag, BaseData model){
				// Removal is by object equality on the captured station, not by position, so it
				// still finds the entry if the list shifted while the request was in flight.
				favors.remove(stationInfo);
				notifyDataSetChanged();
				ToastUtil.show("已删除");
			}
			
			@Override
			public void onLoadError(int pageflag, int tipType, String tipMsg) {
				// On failure the list is left unchanged and only a toast is shown.
				ToastUtil.show("删除失败");
			}
		});
		loader.reload();
	}
}
