/*
 * Multi-select list of pile fault descriptions. Tapping a row toggles its entry in selectedItems,
 * keyed by position with the PileFaultItem as value, and the caller reads the choice back through
 * getSelectedItems. Rows are recycled through a ButterKnife ViewHolder kept in each view's tag.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.PileFaultModel.PileFaultItem;

import java.util.List;

public class ErrorBugAdapter extends BaseAdapter {

    /**
     * Keyed by list position; a null lookup means the row is unselected.
     */
    private SparseArray selectedItems = new SparseArray(); //选中的项
    private List<PileFaultItem> items; //错误信息数组
    private Context context;

    public ErrorBugAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_error_bug, null);
            // The holder is created once per inflated row and kept in its tag for later reuse.
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindHolder((ViewHolder) convertView.getTag(), position);
        // The listener is replaced on every bind, so a recycled row toggles its current position
        // and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems.get(position) == null) {
                    selectedItems.put(position, items.get(position));
                } else {
                    selectedItems.remove(position);
                }
                // Redraws so bindHolder shows or hides the icons to match the selection.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private void bindHolder(ViewHolder holder, int position) {
        holder.itemErrorBugName.setText(items.get(position).info);
        if(selectedItems.get(position) == null){
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the row is
            // unselected.
            holder.itemErrorBugSelImg.setVisibility(View.INVISIBLE);
        }else {
            holder.itemErrorBugSelImg.setVisibility(View.VISIBLE);
        }
    }

    public void setData(List<PileFaultItem> data) {
        // Keeps the caller's list reference without copying it.
        items = data;
        notifyDataSetChanged();
    }

    public SparseArray getSelectedItems() {
        // Returns the adapter's own SparseArray, so later taps also change what the caller holds.
        return selectedItems;
    }

    public class ViewHolder {
        @BindView(R.id.item_error_bug_sel_img)
        ImageView itemErrorBugSelImg;
        @BindView(R.id.item_error_bug_name)
        TextView itemErrorBugName;

        ViewHolder(View view) {
            // ButterKnife.bind fills both fields through ErrorBugAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
