/*
 * Adapts a list of SearchEntity records to a ListView and can add one extra row at the end, which
 * shows either a clear-history prompt or an empty-list message. getCount adds that row when
 * showClear is set, getItemViewType marks the last position as that row, and getView inflates one
 * of two layouts to match. Item rows reuse their child views through a holder stored in the view
 * tag. updateClearOption switches the extra row on or off, replaces its empty text and then asks
 * the list to redraw.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.SearchEntity;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    private static final int TYPE_CLEAR = 0;  //清空搜索记录及提示文字
    private static final int TYPE_ITEM = 1;   //正常的每一项（搜索项）

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shown on the clear row when datas is empty; updateClearOption replaces it.
     */
    private String emptyText = "无搜索记录";
    /**
     * Read by getCount and getItemViewType, so both must agree on whether the trailing row exists.
     */
    private Boolean showClear;
    private ArrayList<SearchEntity> datas;

    public SearchHistoryAdapter(Context context, ArrayList<SearchEntity> datas, boolean isShowClear) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.showClear = isShowClear;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType can return, and the list reads it only when
        // the adapter is set, so it stays 2 when updateClearOption changes showClear.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries and showClear true, getCount is 4 and position 3 is the clear row; with
        // showClear false, position 2 is an ordinary item.
        return (position == getCount() - 1 && showClear) ? TYPE_CLEAR : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        // If datas is null, the size call throws, the catch logs it, and the count stays 0.
        int count = 0;
        try {
            //显示清空项时在末尾额外增加一项
            count = showClear ? datas.size() + 1 : datas.size();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        try {
            // The clear row has no entity: its position equals datas.size(), so get throws and the
            // catch returns the Integer 0 instead.
            o = datas.get(position);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            o = 0;
        }

        return o;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CLEAR) {//根据类型判断,展示的是哪种view
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_clear_history, null);
            }
            TextView clear_history_text_view = convertView.findViewById(R.id.clear_history_text_view);
            // With no entries and showClear set, the count is 1 and that single row shows
            // emptyText instead of the clear prompt.
            if (datas.size() == 0) {
                clear_history_text_view.setText(emptyText);
            } else {
                clear_history_text_view.setText("清空历史记录");
            }
        } else if (getItemViewType(position) == TYPE_ITEM) {
            SearchItemHolder holderItem;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search, null);
                holderItem = new SearchItemHolder();
                holderItem.icon = convertView.findViewById(R.id.iv_search_icon);
                holderItem.name = convertView.findViewById(R.id.tv_search_name);
                holderItem.address = convertView.findViewById(R.id.tv_search_address);
                convertView.setTag(holderItem);
            } else {
                holderItem = (SearchItemHolder) convertView.getTag();
            }
            // Item positions are always below datas.size(), because only the last position can be
            // the clear row.
            SearchEntity data = datas.get(position);
            // Only types 1 and 2 set an icon; any other value leaves whatever icon the reused view
            // already had.
            if (data.type == 1) {        //type,1:充电站，2:搜索历史
                holderItem.icon.setImageResource(R.drawable.station_seat);
            } else if (data.type == 2) {
                holderItem.icon.setImageResource(R.drawable.g_search);
            }

            holderItem.name.setText(data.name);
            // GONE rather than INVISIBLE, so a row without an address takes no space for it.
            if (data.address != null) {
                holderItem.address.setVisibility(View.VISIBLE);
                holderItem.address.setText(data.address);
            } else {
                holderItem.address.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Changing showClear changes the count. notifyDataSetChanged
     * redraws so the clear row appears or disappears and the new text shows.
     */
    public void updateClearOption(Boolean isShowClear, String des) {
        showClear = isShowClear;
        emptyText = des;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the three child views so that reused rows skip findViewById.
     */
    private static class SearchItemHolder {
        ImageView icon;
        TextView name;
        TextView address;
    }
}
