/*
 * Adds photo-viewer gestures to an ImageView by switching it to matrix scaling and composing two
 * matrices. baseMatrix fits the drawable centred in the view, suppMatrix holds the user's zoom and
 * pan, and drawMatrix is their product given to the view. Touches feed a scale detector and a
 * gesture detector, whose callbacks edit suppMatrix and then call applyMatrix, which clamps the
 * image back against the view edges. update rebuilds baseMatrix and clears suppMatrix; it runs at
 * construction and whenever the view's size changes.
 */
package com.obdavel.xianyidian.common.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上看图手势：图片居中完整显示，双指缩放（1~3 倍）、拖动、双击放大/还原，单击回调 onViewTap。
 * 图片换了（异步加载完成）后调 update() 重新居中。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Zoom limit relative to the fitted size: pinch is clamped to 1..3, and double-tap's 2x stays
     * inside it.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Only postScale and postTranslate are ever applied, so its X scale value is the zoom that
     * getScale reports, with 1 meaning fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused output matrix, so applyMatrix allocates no matrix per touch frame.
     */
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener onViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a size change resets the view; a move without a resize keeps the current
                // zoom and pan.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    update();
                }
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggle between zoomed and fitted: at scale 2.5 the factor is 1/2.5 = 0.4, which
                // returns to 1; at 1 it doubles to 2.
                float scale = getScale() > 1f ? 1f / getScale() : 2f;
                // Scaling around the tap point keeps the tapped pixel under the finger.
                suppMatrix.postScale(scale, scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y is the old position minus the new one, so negating it moves the
                // image with the finger; applyMatrix then undoes any pan past the edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp the combined scale first, then derive the step: at scale 2.8 with a
                // detector factor of 1.2 the target is min(3, 3.36) = 3, so the factor is 3 / 2.8
                // ≈ 1.07.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        update();
    }

    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    /** 按当前图片和视图大小重新居中，缩放还原 */
    public void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a drawable, or before layout when the width is 0, baseMatrix stays identity; the
        // layout listener calls update again once the size is known.
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 缩放不小于原大小时，不让图片拖出视图 */
    private void applyMatrix() {
        Drawable d = imageView.getDrawable();
        // Map the drawable bounds through the current matrices, shift suppMatrix by the correction
        // from fix, then rebuild drawMatrix so the shift is included.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            suppMatrix.postTranslate(fix(rect.left, rect.right, imageView.getWidth()),
                    fix(rect.top, rect.bottom, imageView.getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float fix(float start, float end, int size) {
        // The image fits along this axis, so centre it: size 1000 with the image at 100..700 gives
        // (1000-600)/2 - 100 = 100, moving it to 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // The image is larger than the view: close a gap at the leading edge.
        if (start > 0) {
            return -start;
        }
        // Or close a gap at the trailing edge; otherwise the image already covers the view and
        // needs no shift.
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Decided once per gesture at ACTION_DOWN from the zoom at that moment: when zoomed in,
        // the parent may not intercept, so dragging pans the image instead of paging.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // 放大后拖动看图，不让 ViewPager 翻页
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Both detectors see every event, the scale detector first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every touch, so the rest of each gesture keeps arriving here.
        return true;
    }
}
