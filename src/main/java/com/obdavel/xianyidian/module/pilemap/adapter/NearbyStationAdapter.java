/*
 * Lists nearby charging stations from an internal list. The list only grows through addAll or
 * addItems and empties through clear, and each of these refreshes the view. Each row shows the
 * name, distance, address, fast and slow pile counts, free piles, price and carrier logo.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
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
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.model.params.NearsiteListModel.NearsiteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近站点列表
 */
public class NearbyStationAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created here and never reassigned, so getCount needs no null check.
     */
    private List<NearsiteModel> stations = new ArrayList<>();

    public NearbyStationAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<NearsiteModel> list) {
        // ArrayList.addAll throws NullPointerException on a null list, so callers must pass an
        // empty list when there is nothing to add.
        stations.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<NearsiteModel> list) {
        // Behaves exactly like addAll and appends to the end.
        addAll(list);
    }

    public void clear() {
        stations.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nearby_station, parent, false);
        }
        NearsiteModel station = stations.get(position);
        // The rows below format distance 1.5 as "1.5km", and quick_num 3 with slow_num 2 as "快充3个
        // 慢充2个".
        ImageView imgLogo = ViewHolder.get(convertView, R.id.img_operator_logo);
        ((TextView) ViewHolder.get(convertView, R.id.tv_title)).setText(station.site_name);
        ((TextView) ViewHolder.get(convertView, R.id.tv_distance)).setText(station.distance + "km");
        ((TextView) ViewHolder.get(convertView, R.id.tv_address)).setText(station.location);
        ((TextView) ViewHolder.get(convertView, R.id.tv_pile_num)).setText("快充" + station.quick_num + "个  慢充" + station.slow_num + "个");
        TextView tvFree = ViewHolder.get(convertView, R.id.tv_pile_status);
        // A count of zero or less shows the no-free-piles text; free_num 4 shows "空闲4个".
        tvFree.setText(station.free_num > 0 ? "空闲" + station.free_num + "个" : "暂无空闲");
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
        // The price is set to an empty string, not skipped, when elect_index is empty, so a
        // recycled row does not show another station's price.
        tvPrice.setText(TextUtils.isEmpty(station.elect_index) ? "" : station.elect_index + "元/度");
        if (!TextUtils.isEmpty(station.carrier_icon)) {
            ImageLoader.getInstance().displayImage(station.carrier_icon, imgLogo, LoadImageOptions.mCarrierSmallLogoOption);
        } else {
            // Without a carrier icon URL, the row uses the default logo resource that
            // CarriersCache supplies.
            imgLogo.setImageResource(CarriersCache.getInstance().getDefaultLogo());
        }
        return convertView;
    }
}
