/*
 * Shows one data row with a type label, a value and a unit, inflated from item_data_line, and
 * draws the value in a font loaded from assets. The type and unit string resources come from
 * DataLine attributes and are applied once the children exist. The value starts as "0". The three
 * setters then update each part on its own.
 */
package com.obdavel.xianyidian.presenter.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 数据线
 */
public class DataLineView extends LinearLayout {

    @StringRes
    private int typeResId, unitResId;

    private Typeface tf;
    private TextView dataTypeTv, dataUnitTv, dataValueTv;

    public DataLineView(Context context) {
        this(context, null);
    }

    public DataLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.DataLine, defStyleAttr, 0);
        if (ta != null) {
            // Index 0 is the type label and index 1 is the unit; an unset attribute gives 0.
            typeResId = ta.getResourceId(0, 0);
            unitResId = ta.getResourceId(1, 0);
            ta.recycle();
        }
        // The font file is read from assets each time a view is constructed.
        tf = Typeface.createFromAsset(context.getAssets(),
                "DINAlternateBold.ttf");
        // This must run after the attributes and typeface are loaded, because initView applies
        // typeResId, unitResId and tf.
        initView();
    }

    private void initView() {
        // Inflating with this as root returns this view, so the lookups below search the newly
        // added children.
        View rootView = inflate(getContext(), R.layout.item_data_line, this);
        dataTypeTv = (TextView) rootView.findViewById(R.id.tv_data_type);
        dataUnitTv = (TextView) rootView.findViewById(R.id.tv_data_unit);
        dataValueTv = (TextView) rootView.findViewById(R.id.tv_data_value);
        dataValueTv.setTypeface(tf);

        setDataType(typeResId);
        setDataUnit(unitResId);
        setDataValue("0");
    }

    /**
     * 设置数值
     *
     * @param value 数值
     */
    public void setDataValue(String value) {
        dataValueTv.setText(value);
    }

    /**
     * 设置数据类型
     *
     * @param resId 数据类型资源ID
     */
    public void setDataType(@StringRes int resId) {
        // Resource IDs are positive, so the 0 from an unset attribute skips the call and keeps the
        // layout's own text.
        if (resId > 0) {
            dataTypeTv.setText(resId);
        }
    }

    /**
     * 设置数据单位
     *
     * @param resId 单位资源ID
     */
    public void setDataUnit(@StringRes int resId) {
        // This uses the same guard, so an unset unit leaves the layout's text in place.
        if (resId > 0) {
            dataUnitTv.setText(resId);
        }
    }

}
