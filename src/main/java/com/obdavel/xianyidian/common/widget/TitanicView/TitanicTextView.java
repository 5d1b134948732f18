/*
 * When sinking, draws its text twice: first faded over the whole view, then fully opaque but
 * clipped to the area below a sine wave. The wave's level comes from maskY and its phase from
 * maskX. When not sinking it draws as a plain TextView.
 */
package com.obdavel.xianyidian.common.widget.TitanicView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 水波填充的文字：maskY（0~1）为从下往上填满的比例，填满部分实色、其余半透明，
 * 水面是一条正弦波，maskX（0~1）是波的相位，由 Titanic 动画推动。
 */
public class TitanicTextView extends TextView {

    private float maskX;
    private float maskY;
    private boolean sinking;
    private final Path wavePath = new Path();

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    void setSinking(boolean sinking) {
        this.sinking = sinking;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!sinking) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // 未填满部分
        int saved = canvas.saveLayerAlpha(0, 0, w, h, 0x50);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        // Water line measured from the top: with h = 100 and maskY = 0.3 it sits at y = 70,
        // filling the bottom 30 px.
        float level = h * (1 - maskY);
        // The wave rises and falls by a twentieth of the height, e.g. 5 px for h = 100.
        float amplitude = h / 20f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // One wave period spans the view width, so as maskX runs from 0 to 1 the wave moves
            // across one full width.
            double angle = 2 * Math.PI * (x / (float) w + maskX);
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        // Closing along the bottom edge makes the clip cover everything under the wave.
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.save();
        canvas.clipPath(wavePath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
