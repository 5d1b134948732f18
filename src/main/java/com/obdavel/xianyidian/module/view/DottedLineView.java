/*
 * Fills the view white, then draws grey dots down its centre, each as wide as the view, leaving a
 * gap of one width between them.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点虚线
 */

public class DottedLineView extends View {
    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawRect(0, 0, width * 1.0f, getHeight() * 1.0f, paint);

        paint.setColor(Color.parseColor("#999999"));
        // The height is split into square slots of one width each, and only the odd slots get a
        // dot. With width 10 and height 55, count is 6 and dots are centred at y = 15, 35 and 55.
        int count = getHeight()/width +1;
        for(int i=0;i<count;i++){
            if (i%2==1){
                canvas.drawCircle(width/2,i*width+width/2,width/2,paint);
            }

        }


    }
}
