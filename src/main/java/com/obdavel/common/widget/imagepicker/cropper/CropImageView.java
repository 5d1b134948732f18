/*
 * Draws a bitmap scaled to fit and centred in mImageRect, with the crop window mCropRect on top,
 * both in view coordinates. resetRects recomputes both rects whenever the bitmap, the aspect ratio
 * or the view size changes, so those calls discard any window the user has set. onTouchEvent moves
 * the window, drags a corner through dragCorner or pinches through resize, and each keeps the
 * window inside mImageRect and no smaller than mMinSize. getCroppedImage maps mCropRect back to
 * bitmap pixels.
 */
package com.obdavel.common.widget.imagepicker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window is moved by dragging
 * inside it, resized by dragging a corner (keeping the aspect ratio when one is set) and, with
 * multi-touch on, by pinching. getCroppedImage cuts the window's part out of the bitmap.
 */
public class CropImageView extends View {

    /**
     * 裁剪框形状（只影响显示，结果为框的外接矩形）
     */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * 九宫格辅助线：不显示、触摸时显示、一直显示
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private Bitmap mBitmap;
    /**
     * Where the bitmap is drawn, in view pixels; the crop window is kept inside it.
     */
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private CropShape mCropShape = CropShape.RECTANGLE;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mMultiTouchEnabled = true;
    private int mAspectX;
    private int mAspectY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * 24dp: how close a touch must be to a corner to grab it.
     */
    private final float mTouchRadius;
    /**
     * 48dp: the smallest width and height the window may take when dragged or pinched.
     */
    private final float mMinSize;
    // 拖动状态：-1 无，0 移动，1..4 左上/右上/左下/右下角
    private int mTouchMode = -1;
    private float mLastX;
    private float mLastY;
    /**
     * Finger distance at the last pinch step; 0 means no pinch is under way.
     */
    private float mLastSpan;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mTouchRadius = 24 * dp;
        mMinSize = 48 * dp;
        mPaint.setStrokeWidth(2 * dp);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        requestLayout();
        resetRects();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setMultiTouchEnabled(boolean enabled) {
        mMultiTouchEnabled = enabled;
    }

    /**
     * 固定宽高比，任一值 <= 0 为自由比例
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        resetRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the bitmap's shape at the given width: width 1000 with a 4000x3000 bitmap
        // gives 750. max(1, ...) avoids dividing by a zero bitmap width.
        int height = mBitmap == null ? width : width * mBitmap.getHeight() / Math.max(1, mBitmap.getWidth());
        // Capped by the parent's height unless the parent leaves the height unspecified.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetRects();
    }

    private boolean fixedAspect() {
        return mAspectX > 0 && mAspectY > 0;
    }

    // 图片居中等比缩放进 view，裁剪框取图片区域的 80%
    private void resetRects() {
        // Without a bitmap or a size there is nothing to fit; onSizeChanged calls this again once
        // the view is laid out.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit scale: view 1000x750 and bitmap 2000x1500 give scale 0.5, an image rect of 1000x750
        // and a window of 800x600.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cw = w * 0.8f;
        float ch = h * 0.8f;
        if (fixedAspect()) {
            // With 1:1 on that example ch becomes 800, taller than 600, so the height is capped at
            // 600 and the width follows to 600.
            ch = cw * mAspectY / mAspectX;
            if (ch > h * 0.8f) {
                ch = h * 0.8f;
                cw = ch * mAspectX / mAspectY;
            }
        }
        mCropRect.set(mImageRect.centerX() - cw / 2, mImageRect.centerY() - ch / 2,
                mImageRect.centerX() + cw / 2, mImageRect.centerY() + ch / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        // 框外变暗
        mPath.reset();
        // EVEN_ODD with the image rect plus the window shape fills only the image area outside the
        // window, leaving the window undimmed.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            mPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mPath.addRect(mCropRect, Path.Direction.CW);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(mCropRect, mPaint);
        } else {
            canvas.drawRect(mCropRect, mPaint);
        }
        // mTouchMode >= 0 only during a move or corner drag, so ON_TOUCH hides the lines when the
        // touch starts outside the window.
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mTouchMode >= 0)) {
            mPaint.setColor(0x88FFFFFF);
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 give lines at one third and two thirds of the window.
                float x = mCropRect.left + mCropRect.width() * i / 3;
                float y = mCropRect.top + mCropRect.height() * i / 3;
                canvas.drawLine(x, mCropRect.top, x, mCropRect.bottom, mPaint);
                canvas.drawLine(mCropRect.left, y, mCropRect.right, y, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are checked before the inside test, so a touch near a corner resizes
                // rather than moves.
                mTouchMode = cornerAt(x, y);
                if (mTouchMode < 0 && mCropRect.contains(x, y)) {
                    mTouchMode = 0;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts the pinch with the distance between the first two pointers.
                mLastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Tracks the finger that stays down, so the next one-finger move starts from its
                // position and the window does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(remaining);
                y = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMultiTouchEnabled && event.getPointerCount() > 1) {
                    float span = span(event);
                    if (mLastSpan > 0) {
                        // Ratio of current to previous span; 1.1 grows width and height by 10%
                        // around the window's centre, so the shape is kept.
                        float scale = span / mLastSpan;
                        float cx = mCropRect.centerX();
                        float cy = mCropRect.centerY();
                        resize(cx - mCropRect.width() * scale / 2, cy - mCropRect.height() * scale / 2,
                                cx + mCropRect.width() * scale / 2, cy + mCropRect.height() * scale / 2);
                    }
                    mLastSpan = span;
                } else if (mTouchMode == 0) {
                    // Clamps the step to the gaps between window and image: with image 100..900
                    // and window 200..600, a step of -150 becomes max(-100, min(300, -150)) =
                    // -100, stopping at the image's left edge.
                    float dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, x - mLastX));
                    float dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, y - mLastY));
                    mCropRect.offset(dx, dy);
                } else if (mTouchMode > 0) {
                    dragCorner(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = -1;
                // Reset so the next pinch measures from its own start.
                mLastSpan = 0;
                invalidate();
                break;
        }
        // Stored after every event, pinch steps included, so a later one-finger move continues
        // from the latest point.
        mLastX = x;
        mLastY = y;
        // Consumes every event once a bitmap is set, so moves and ups keep arriving here.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private int cornerAt(float x, float y) {
        // Order matches the touch modes: top-left gives mode 1, top-right 2, bottom-left 3,
        // bottom-right 4; the first corner in range wins.
        float[][] corners = {{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                {mCropRect.left, mCropRect.bottom}, {mCropRect.right, mCropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= mTouchRadius) {
                return i + 1;
            }
        }
        return -1;
    }

    // 拖角：对角固定，按手指位置求新框
    private void dragCorner(float x, float y) {
        boolean left = mTouchMode == 1 || mTouchMode == 3;
        boolean top = mTouchMode == 1 || mTouchMode == 2;
        float fixedX = left ? mCropRect.right : mCropRect.left;
        float fixedY = top ? mCropRect.bottom : mCropRect.top;
        // The size comes from the finger's distance to the fixed opposite corner, at least
        // mMinSize, and is then limited to the room up to the image edge.
        float w = Math.max(mMinSize, left ? fixedX - x : x - fixedX);
        float h = Math.max(mMinSize, top ? fixedY - y : y - fixedY);
        w = Math.min(w, left ? fixedX - mImageRect.left : mImageRect.right - fixedX);
        h = Math.min(h, top ? fixedY - mImageRect.top : mImageRect.bottom - fixedY);
        if (fixedAspect()) {
            // 取能放下的较小一边
            w = Math.min(w, h * mAspectX / mAspectY);
            h = w * mAspectY / mAspectX;
        }
        // The fixed corner stays put and the window extends from it toward the dragged side.
        mCropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY,
                left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    // 缩放后的框：不小于最小尺寸，不超出图片，比例不变
    private void resize(float l, float t, float r, float b) {
        RectF rect = new RectF(l, t, r, b);
        // A pinch step that would go below the minimum or beyond the image size is dropped,
        // leaving the window as it was.
        if (rect.width() < mMinSize || rect.height() < mMinSize
                || rect.width() > mImageRect.width() || rect.height() > mImageRect.height()) {
            return;
        }
        // Shifts the rect back inside the image; since the rect is no larger than the image, at
        // most one term of each pair is nonzero, giving the overhang on that side.
        rect.offset(Math.max(0, mImageRect.left - rect.left) + Math.min(0, mImageRect.right - rect.right),
                Math.max(0, mImageRect.top - rect.top) + Math.min(0, mImageRect.bottom - rect.bottom));
        mCropRect.set(rect);
    }

    /**
     * 裁剪框对应的原图部分；reqWidth/reqHeight > 0 时等比缩小到不超过该尺寸
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        // Bitmap pixels per view pixel; one factor serves both axes because the fit kept the
        // bitmap's shape. A 2000px wide bitmap shown 500px wide gives 4.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = Math.max(0, Math.round((mCropRect.left - mImageRect.left) * scale));
        int y = Math.max(0, Math.round((mCropRect.top - mImageRect.top) * scale));
        // Width is clamped to what is left of the bitmap past x and to at least 1, keeping
        // createBitmap inside the source.
        int w = Math.max(1, Math.min(mBitmap.getWidth() - x, Math.round(mCropRect.width() * scale)));
        int h = Math.max(1, Math.min(mBitmap.getHeight() - y, Math.round(mCropRect.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        if (reqWidth > 0 && reqHeight > 0) {
            // Fit factor for the requested size: a 1600x1200 crop with 800x800 requested gives
            // min(0.5, 0.667) = 0.5, so 800x600; s >= 1 leaves it unscaled, so small crops are
            // never enlarged.
            float s = Math.min((float) reqWidth / w, (float) reqHeight / h);
            if (s < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
            }
        }
        return cropped;
    }
}
