/*
 * Seven-cell weekday picker, with Monday to Sunday at positions 0 to 6. toggleSelection flips one
 * day in selected and redraws, and getSelected hands back the live map from chosen positions to
 * day names.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class ErrorOpentimeWeekDayChoiceAdapter extends BaseAdapter {

    /**
     * Keyed by position 0 to 6, with the day's name as value; an absent key means the day is
     * unselected.
     */
    private SparseArray<String> selected = new SparseArray<>(7);
    private String[] weekDayNames = new String[]{"一", "二", "三", "四", "五", "六", "日"};

    private Context context;

    public ErrorOpentimeWeekDayChoiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return weekDayNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so no recycled state needs resetting.
        TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.item_error_weekday, null);
        text.setText(weekDayNames[position]);

        if (selected.get(position, null) != null) {
            text.setTextColor(context.getResources().getColor(R.color.bg_1));
            text.setBackgroundResource(R.drawable.weekday_sel_bg);
        }else{
            text.setTextColor(context.getResources().getColor(R.color.home_pile_text_gray1));
            text.setBackgroundResource(R.color.white);
        }

        return text;
    }

    public void toggleSelection(int position) {
        // For example, toggling 2 first stores "三", and toggling 2 again removes it.
        if(selected.get(position, null) != null) {
            selected.delete(position);
        } else {
            selected.put(position, weekDayNames[position]);
        }
        notifyDataSetChanged();
    }

    public SparseArray<String> getSelected() {
        return selected;
    }
}
