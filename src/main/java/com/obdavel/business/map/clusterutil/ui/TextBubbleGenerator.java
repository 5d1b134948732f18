/*
 * Renders text into a bitmap through a layout resource. It inflates the layout and writes the text
 * into the first TextView found depth-first, or into one added to the root. It then measures the
 * view at its natural size, lays it out and draws it into an ARGB_8888 bitmap. A fresh view is
 * inflated on every call.
 */
package com.obdavel.business.map.clusterutil.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字气泡图标：把文字填进给定布局里的第一个 TextView（布局里没有时加一个），画成位图。
 */
public class TextBubbleGenerator {

    private final Activity activity;
    private final int layoutId;

    public TextBubbleGenerator(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public Bitmap generate(String text) {
        // With a null parent the root's layout_ attributes are not applied; the unconstrained
        // measure below sizes the view anyway.
        View bubble = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView textView = findTextView(bubble);
        if (textView == null) {
            textView = new TextView(activity);
            ((ViewGroup) bubble).addView(textView);
        }
        textView.setText(text);
        // UNSPECIFIED lets the bubble take whatever size its content needs.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubble.measure(spec, spec);
        // Kept to at least 1 pixel each way, since createBitmap rejects a zero width or height.
        int width = Math.max(1, bubble.getMeasuredWidth());
        int height = Math.max(1, bubble.getMeasuredHeight());
        // layout must run before draw so children have positions within the bubble.
        bubble.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bubble.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Depth-first search in child order; a root that is itself a TextView is returned directly,
     * and null means none exists.
     */
    private TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
