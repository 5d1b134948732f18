/*
 * Draws a row of star bitmaps whose fill comes from a value on a doubled scale where each star is
 * worth 2, so 3.5 shows one full star and one half star. Star size, spacing and count come from
 * the StarView attributes. onDraw places each star at its slot, and getStar picks a full, half or
 * empty bitmap per index, decoding each bitmap once on first use. When setPropretyInfo makes the
 * view checkable, taps turn the x position into a new value, redraw the row and post a StarEvent
 * on the EventBus default instance.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.event.StarEvent;

import org.greenrobot.eventbus.EventBus;

public class StarViewLayout extends View {

    private int starHeight;
    private int dividerWidth;
    private int starCount;
    private Bitmap starFull;
    private Bitmap starEmpty;
    private Bitmap starHalf;

    /**
     * The default 3.5 shows one full and one half star, as traced in getStar.
     */
    private float value = 3.5f;
    private boolean checkable = false;
    private boolean halfable = true;
    private int totalWidth;

    public StarViewLayout(Context context, AttributeSet attros) {
        super(context, attros);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attros, R.styleable.StarView, 0, 0);
        starHeight = a.getDimensionPixelSize(R.styleable.StarView_star_height, 20);
        dividerWidth = a.getDimensionPixelSize(R.styleable.StarView_divider_width, 0);
        starCount = a.getInt(R.styleable.StarView_star_count, 5);
        a.recycle();
        init();
    }

    private void init() {
        totalWidth = starHeight * starCount + starCount > 1 ? starCount - 1
                : 0;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starCount; i++) {
            // Slot i starts after i stars and i dividers, e.g. 20 px stars with 4 px dividers put
            // star 2 at x 48.
            int x = starHeight * i + (dividerWidth * i);
            drawImage(canvas, getStar(i), x);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (checkable) {
            // Maps x onto the doubled scale: x plus half a divider, over the slot width, plus one,
            // then doubled. E.g. star 20, divider 4, x 30: 32/24 = 1.33, plus 1 is 2.33, doubled
            // is 4.67.
            float eventValue = (float) ((event.getX() + dividerWidth / 2)
                    / (starHeight + dividerWidth) + 1) * 2;
            Log.i("", Math.floor(value) + "   " + Math.floor(eventValue));
            // Only a change in the floored value updates, redraws and posts the StarEvent, which
            // carries that floored value; an equal floor keeps the old value.
            if (Math.floor(value) != Math.floor(eventValue)) {
                value = eventValue;
                invalidate();
                EventBus.getDefault().post(new StarEvent((int) Math.floor(value)));
                return false;
            }
        }
        return true;
    }

    private Bitmap getStar(int index) {
        Bitmap bitmap;
        // How far the value lies past this star's full mark: 0 or more is full, below -1 is empty,
        // and -1 up to 0 is half, or empty when halfable is false. E.g. value 5 at index 2 gives
        // -1, a half star.
        float dvalue = value - (index + 1) * 2;
        if (dvalue >= 0) {
            if (starFull == null) {
                starFull = BitmapFactory.decodeResource(getResources(),
                        R.drawable.star_full);
            }
            bitmap = starFull;
        } else if (dvalue < -1) {
            if (starEmpty == null) {
                starEmpty = BitmapFactory.decodeResource(getResources(),
                        R.drawable.star_empty);
            }
            bitmap = starEmpty;
        } else {
            if (halfable) {
                if (starHalf == null) {
                    starHalf = BitmapFactory.decodeResource(getResources(),
                            R.drawable.star_half);
                }
                bitmap = starHalf;
            } else {
                if (starEmpty == null) {
                    starEmpty = BitmapFactory.decodeResource(getResources(),
                            R.drawable.star_empty);
                }
                bitmap = starEmpty;
            }
        }
        return bitmap;
    }

    private void drawImage(Canvas canvas, Bitmap srcImage, int xoffSet) {

        Rect src = new Rect();
        Rect dst = new Rect();

        /** 设置图片的大小 */
        src.left = 0;
        src.top = 0;
        // The source is the whole bitmap and the destination a starHeight square at xoffSet, so
        // any image size is scaled to fit.
        src.right = src.left + srcImage.getWidth();
        src.bottom = 0 + srcImage.getHeight();

        /** 设置左上右下 */
        dst.left = xoffSet;
        dst.top = 0;
        dst.right = starHeight + xoffSet;
        dst.bottom = 0 + starHeight;

        /** 后面的参数大小是int类型 */
        canvas.drawBitmap(srcImage, src, dst, null);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /**
     * value uses the same doubled scale that getStar reads.
     */
    public void setPropretyInfo(float value, boolean halfable, boolean checkable) {
        this.value = value;
        this.halfable = halfable;
        this.checkable = checkable;
        invalidate();
    }

    /**
     * When checkable, returns the floored value minus one, e.g. stored 4.67 gives 3; otherwise it
     * returns the value as set.
     */
    public float getValue() {
        if (checkable) {
            return (float) (Math.floor(value) - 1);
        } else {
            return value;
        }
    }
}
