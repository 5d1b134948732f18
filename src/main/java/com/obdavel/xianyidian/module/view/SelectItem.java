/*
 * FrameLayout that inflates a labelled row with a selection mark. The label and the initial
 * selected state come from styleable attributes, and setImgSelect toggles the mark later.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class SelectItem extends FrameLayout {
    private ImageView selectImage;
    private Context context;

    public SelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.SelectItem);
        // Text comes from index 1 and the initial selection from index 0 of the SelectItem
        // styleable, default false.
        String select_text = attributes.getString(1);
        boolean img_select = attributes.getBoolean(0, false);
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.select_item, this);
        // 文本
        TextView tvDeclare = (TextView) this.findViewById(R.id.tv_declare);
        tvDeclare.setText(select_text);
        // select_image
        selectImage = (ImageView) this.findViewById(R.id.img_select);
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // selection changes.
        selectImage.setVisibility(img_select ? VISIBLE : INVISIBLE);
    }

    /**
     * Uses the same VISIBLE/INVISIBLE pair as the initial state.
     */
    public void setImgSelect(boolean isSelect) {
        if (isSelect) {// 选
            selectImage.setVisibility(VISIBLE);
        } else
            selectImage.setVisibility(INVISIBLE);
    }

}
