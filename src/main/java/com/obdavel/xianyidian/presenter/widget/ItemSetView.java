/*
 * Builds a settings-style row from layout item_set, with a left icon, a right icon, a title and a
 * right-hand description taken from ItemSet XML attributes. The constructor reads the attributes,
 * inflates the children into this RelativeLayout and then binds them. Afterwards only the
 * description text and its color can change.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class ItemSetView extends RelativeLayout {
    private TextView titleTv, descTv;

    private ImageView leftImg, rightImg;

    public ItemSetView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSet);

        // Attribute indices 1 and 3 hold the drawables, and 0 and 2 hold the strings; any unset
        // attribute gives null.
        Drawable leftDrawable = typedArray.getDrawable(1);
        Drawable rightDrawale = typedArray.getDrawable(3);
        String titleContent = typedArray.getString(0);
        String descContent = typedArray.getString(2);

        // Every value is read before this call, because a TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();

        inflate(getContext(), R.layout.item_set, this);

        leftImg = (ImageView) findViewById(R.id.img_left_icon);
        rightImg = (ImageView) findViewById(R.id.img_right_icon);

        titleTv = (TextView) findViewById(R.id.title);
        descTv = (TextView) findViewById(R.id.right_text);


        // A null drawable keeps whatever image the layout already shows.
        if (leftDrawable != null) {
            leftImg.setImageDrawable(leftDrawable);
        }

        if (rightDrawale != null) {
            rightImg.setImageDrawable(rightDrawale);
        }

        titleTv.setText(titleContent);
        descTv.setText(descContent);

    }

    public void setSubText(String string) {
        descTv.setText(string);
    }

    /**
     * 设置子文字的颜色
     *
     * @param color 颜色资源ID
     */
    public void setSubTextColor(int color) {
        // The argument is a color resource ID, which is resolved through getResources(), not a
        // packed color value.
        descTv.setTextColor(getResources().getColor(color));
    }
}
