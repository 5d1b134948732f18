/*
 * Single-choice list of a station's charging piles, each labelled by its pile number, with a check
 * icon only on the row at checkedPosition. The host supplies the list through setData and the
 * choice through setCheckedPosition, where -1 means nothing is checked.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;

import java.util.List;

public class ErrorObjAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StationDetailModel.PileInfo> piles;
    /**
     * -1 matches no row, so no icon shows until a position is set.
     */
    private int checkedPosition = -1; //选中的项

    public ErrorObjAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCheckedPosition(int checkedPosition) {
        // Does not call notifyDataSetChanged, so the host must refresh the list before the icon
        // moves.
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        return piles != null ? piles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return piles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // The holder is created once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.item_error_obj, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.lv_tv);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.lv_checked);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // For example, pile_no 3 shows "3号充电桩".
        holder.nameText.setText(piles.get(position).pile_no + "号充电桩");
        if(checkedPosition == position){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else {
            // GONE on unchecked rows also clears an icon left behind on a recycled row.
            holder.checkedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setData(List<StationDetailModel.PileInfo> data) {
        // Keeps the caller's list reference, so later changes to it only appear after
        // notifyDataSetChanged.
        piles = data;
        notifyDataSetChanged();
    }

    static class ItemHolder {
        /**
         * 条目文本信息
         */
        public TextView nameText;
        public ImageView checkedIcon;
    }

}
