/*
 * Draws a circular progress ring with the percentage as centred text, plus a small dot that
 * travels clockwise from the top along the filled arc. Both constructors start a Runnable that
 * reposts itself every 10 ms, advancing currentCount and invalidating, so each onDraw paints the
 * dot one step further. setPercent sets how far both the arc and the dot's travel reach. The dot's
 * angle is currentCount out of totalCount (360) of a full turn, and run wraps the count back to
 * zero once it reaches the arc's sweep.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.sdk.util.DensityUtil;

public class ChargingProgressView extends View implements Runnable {
    /**
     * Overwritten on every draw with 129 dp in pixels; it is both the side of the white square
     * background and the ring's bounding size.
     */
    private int width = 258;
    /**
     * Fraction of the ring filled, where 1.0 is a full circle; it also bounds the dot's travel and
     * gives the text, e.g. 0.42 draws "42%".
     */
    private float percent = 0;
    private static final long POST_TIME = 10;
    /**
     * Animation step of the moving dot; with totalCount at 360, each step is one degree.
     */
    private int currentCount;
    private int totalCount = 360;

    public ChargingProgressView(Context context) {
        super(context);
        init();
    }

    public ChargingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        postDelayed(this, POST_TIME);
    }

    @Override
    public void run() {
        // Wraps once the count reaches the arc's sweep in degrees, e.g. percent 0.5 lets the count
        // run 1..179 and then restart at 0; with percent 0 it resets on every tick, keeping the
        // dot at the top.
        currentCount++;
        if (currentCount >= 360f * percent) {
            //为了看过程，无闲停顿，重新从零计数
            currentCount = 0;
        }
        //through this method,rendering the canvas asynchronously
        invalidate();
        // Reposting here keeps the tick loop running, roughly every 10 ms.
        postDelayed(this, POST_TIME);
    }

    /**
     * Paints one frame and reports whether the dot's angle lies outside 0..sweep, in which case
     * the dot is not drawn.
     */
    private boolean drawCycle(Canvas canvas) {
        boolean isExit = false;
        width = DensityUtil.dip2px(getContext(), 129f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, width, paint);
        paint.setColor(getResources().getColor(R.color.color3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.5f));
        // Circle and arc share a 5 dp inset so the stroke sits inside the square.
        canvas.drawCircle(width / 2, width / 2, width / 2 - DensityUtil.dip2px(getContext(), 5f), paint);
        paint.setColor(getResources().getColor(R.color.bg_1));
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise by 360 times
        // percent.
        canvas.drawArc(new RectF(DensityUtil.dip2px(getContext(), 5f), DensityUtil.dip2px(getContext(), 5f), width - DensityUtil.dip2px(getContext(), 5f), width - DensityUtil.dip2px(getContext(), 5f)), -90f, 360f * percent, false, paint);
        Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textpaint.setTextSize(width / 4);
        textpaint.setTextAlign(Paint.Align.CENTER);
        textpaint.setColor(getResources().getColor(R.color.orange));
        textpaint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        String drawPercent = (int) (percent * 100) + "%";
        textpaint.getTextBounds(drawPercent, 0, drawPercent.length(), rect);
        // The baseline is shifted down by half the measured glyph height so the digits sit
        // vertically centred in the ring.
        int textHeight = rect.bottom - rect.top;
        canvas.drawText(drawPercent, width / 2, width / 2 + textHeight / 2, textpaint);

        paint.setStyle(Paint.Style.FILL);
        // Converts the step into degrees, e.g. count 90 of 360 gives 90 degrees.
        float rote = (currentCount + 0.0f) / (totalCount + 0.0f) * 360f;
        float x = 0;
        float y = 0;
        // Angle in radians; sine for x and negative cosine for y below put angle 0 at 12 o'clock
        // and move clockwise in screen coordinates, on the same radius as the ring.
        double rote1 = (rote + 0) * (Math.PI / 180);
        //此x,y为画圆(比如drawRect的座标与drawCiecle的x,y有所不同)所用的座标
        x = (float) (width / 2 + Math.sin(rote1) * (width * 1 / 2f - DensityUtil.dip2px(getContext(), 5f)));
        y = (float) (width / 2 - Math.cos(rote1) * (width * 1 / 2f - DensityUtil.dip2px(getContext(), 5f)));
        if (rote < 0 || rote > 360f * percent) {
            isExit = true;
        } else {
            //draw the current position of progress
            canvas.drawCircle(x, y, DensityUtil.dip2px(getContext(), 2.5f), paint);
        }
        return isExit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCycle(canvas);
    }

    /**
     * currentCount is not reset; if the new sweep is smaller, run wraps the count at the next
     * tick.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
