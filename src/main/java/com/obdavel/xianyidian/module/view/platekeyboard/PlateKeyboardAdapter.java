/*
 * Binds each area-code string to a key cell. The one cell whose layout position equals
 * selectedPosition gets the highlight shape, and every other cell gets the normal shape.
 */
package com.obdavel.xianyidian.module.view.platekeyboard;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavel.xianyidian.R;

import java.util.List;

class PlateKeyboardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no key starts highlighted.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, String item)
    {
        bindKeyItem(helper, item);
    }

    public PlateKeyboardAdapter(@Nullable List<String> data) {
        super(R.layout.item_plate_keyboard_view, data);
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because the previously highlighted cell must also go back to the
        // normal shape.
        notifyDataSetChanged();
    }

    protected void bindKeyItem(BaseViewHolder helper, String item)
    {
        helper.setText(R.id.tvKey, item);
        helper.getChildClickViewIds();

        // The dialog adds no header views, so the layout position equals the index into the data
        // list that the dialog passes in.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.tvKey, R.drawable.shape_item_plate_keyboard);
        } else {
            helper.setBackgroundRes(R.id.tvKey, R.drawable.shape_item_plate_keyboard_normal);
        }
    }

}
