/*
 * A framed row with a left label, right content text and an optional arrow, all set up from
 * styleable attributes when the view is constructed. Setters later change either text or the left
 * color, and resetLeftColor restores the left label's color to #666666.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class ErrorReportItem extends FrameLayout {

    private Context context;

    private TextView leftTextView;
    private TextView rightTextView;

    public ErrorReportItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);

    }

    /**
     * Attributes are read by index: 0 is the left text, 1 shows the arrow (default false), and 2
     * is the right text. The TypedArray is recycled before inflating, once all three values are
     * copied out.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorReportItem);
        String left_content = a.getString(0);
        String right_content = a.getString(2);
        boolean right_isShow = a.getBoolean(1, false);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.errreport_item, this);
        leftTextView = (TextView) findViewById(R.id.tv_err);
        rightTextView = (TextView) findViewById(R.id.tv_content);
        ImageView arrowImg = (ImageView) findViewById(R.id.img_right);
        // INVISIBLE keeps the arrow's space, so the right text stays aligned whether or not the
        // arrow is shown.
        arrowImg.setVisibility(right_isShow? VISIBLE:INVISIBLE);
        if (rightTextView!=null){
            rightTextView.setText(right_content);
        }else {
            rightTextView.setVisibility(GONE);
        }
        leftTextView.setText(left_content);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#FF0000", or an
     * IllegalArgumentException is thrown.
     */
    public void setLeftColor(String color) {
        leftTextView.setTextColor(Color.parseColor(color));
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void resetLeftColor() {
        leftTextView.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Returns the current right text, including any value changed through setRightText.
     */
    public String getRightText(){
        return rightTextView.getText().toString();
    }
}
