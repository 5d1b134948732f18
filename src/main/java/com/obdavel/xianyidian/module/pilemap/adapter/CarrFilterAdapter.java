/*
 * Backs a grid of carriers in which any number can be ticked. Selection is held in a TreeMap from
 * the numeric carrier id (parsed from carr_id) to the item's position. Ids therefore come back in
 * ascending order, and each id appears once. toggleItem and selectAll change the map and refresh
 * the grid. getView reads the map to mark a cell and choose the light or dim logo. The two getters
 * return new collections, so callers cannot alter the adapter's selection through them.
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
import com.obdavel.xianyidian.model.params.CarrinfoListModel.Carrinfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 筛选页的运营商宫格，可多选。选中项记在 selected 中：运营商id -> 位置
 */
public class CarrFilterAdapter extends BaseAdapter {

    private Context context;
    private List<Carrinfo> carriers;
    private Map<Integer, Integer> selected = new TreeMap<>();

    public CarrFilterAdapter(Context context, List<Carrinfo> carriers) {
        this.context = context;
        this.carriers = carriers;
    }

    public CarrFilterAdapter(Context context, Map<Integer, Integer> selMap, List<Carrinfo> carriers) {
        this(context, carriers);
        // Restores an earlier selection, such as a map from getSelectedMap. The positions are
        // taken as given and not checked against carriers.
        selected.putAll(selMap);
    }

    private int carrierId(int position) {
        // carr_id is a string. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException, and every selection method goes through here.
        return Integer.parseInt(carriers.get(position).carr_id);
    }

    public void toggleItem(int position) {
        int id = carrierId(position);
        // remove returns null only when the id was absent, so one lookup both deselects and,
        // otherwise, selects. For example, toggling the carrier with id 7 twice leaves 7 out of
        // the map.
        if (selected.remove(id) == null) {
            selected.put(id, position);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean all) {
        // Clearing first means selectAll(false) empties the selection and selectAll(true) rebuilds
        // it. Two carriers with the same id end up as one entry holding the later position.
        selected.clear();
        if (all) {
            for (int i = 0; i < carriers.size(); i++) {
                selected.put(carrierId(i), i);
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selected.keySet());
    }

    public Map<Integer, Integer> getSelectedMap() {
        return new TreeMap<>(selected);
    }

    @Override
    public int getCount() {
        return carriers == null ? 0 : carriers.size();
    }

    @Override
    public Object getItem(int position) {
        return carriers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carr_filter, parent, false);
        }
        Carrinfo carrier = carriers.get(position);
        boolean isSel = selected.containsKey(carrierId(position));
        // Set on every call, because a recycled cell would otherwise keep the previous item's
        // selected state.
        convertView.setSelected(isSel);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_carr_name);
        tvName.setText(carrier.carr_name);
        ImageView imgLogo = ViewHolder.get(convertView, R.id.img_carr_logo);
        // 选中显示亮色logo，未选中显示暗色logo
        String url = isSel ? carrier.icon_light : carrier.icon_dim;
        // A null or empty URL falls back to the bundled logo instead of going to the image loader.
        if (TextUtils.isEmpty(url)) {
            imgLogo.setImageResource(R.drawable.carrier_logo_s);
        } else {
            ImageLoader.getInstance().displayImage(url, imgLogo, LoadImageOptions.mCarrierLogoOption);
        }
        return convertView;
    }
}
