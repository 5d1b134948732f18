/*
 * Shows complaint types as a simple list, each row an ErrorReportItem whose left text is the
 * type's type_val. Items are appended through addItems. getView inflates a row only when no
 * recycled view is given, then looks up the child through ViewHolder.get and sets its text.
 */
package com.obdavel.xianyidian.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.ComplainListItemModel;
import com.obdavel.xianyidian.module.view.ErrorReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉类型adapter
 */
public class ComplainAdapter extends BaseAdapter {


    private Context context;
    private List<ComplainListItemModel> complainItems;


    public ComplainAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Appends to the list, creating it on first use. A null argument throws, because
     * ArrayList.addAll requires a collection.
     */
    public void addItems(List<ComplainListItemModel> items) {
        if (complainItems == null) {
            complainItems = new ArrayList<>();
        }
        complainItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (complainItems == null) ? 0 : complainItems.size();
    }

    @Override
    public Object getItem(int position) {
        return complainItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent and attachToRoot false, so the row's layout params come
            // from the parent without adding it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.complain_item, parent, false);
        }
        ErrorReportItem complainType = ViewHolder.get(convertView, R.id.complain_type);
        ComplainListItemModel itemModel = complainItems.get(position);
        complainType.setLeftText(itemModel.type_val);
        return convertView;
    }
}
