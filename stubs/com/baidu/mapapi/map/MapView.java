/*
 * Lays out the map surface, an empty logo image and zoom controls, draws the surface through
 * BaiduMap.draw, passes each touch to the map and places a shown info window above its point
 * during layout.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

/**
 * Stand-in for the Baidu Map SDK's MapView (its native GL renderer is not served and does not run
 * on a JVM): a plain FrameLayout showing its BaiduMap. Children in the SDK's order: 0 the map
 * surface, 1 the logo, 2 the zoom controls (the app removes index 1 and pads index 2); the info
 * window, when shown, is added last and placed above its point.
 */
public class MapView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BaiduMap map;
    private final View surface;
    private final ZoomControls zoomControls;
    private InfoWindow infoWindow;
    private volatile boolean refreshPending;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas, getWidth(), getHeight());
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1));
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Both lifecycle calls are empty here, while the SDK pauses and resumes the map's rendering
     * with them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Only overlays, the heat map and the info window are cleared; the SDK's onDestroy
        // releases the whole map.
        map.clear();
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** The stand-in draws no scale bar. */
    public void setScaleControlPosition(Point point) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event, getWidth(), getHeight());
        return true;
    }

    void refresh() {
        if (refreshPending) {
            return;
        }
        refreshPending = true;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                surface.invalidate();
                if (infoWindow != null) {
                    requestLayout();
                }
            }
        });
    }

    /** null hides the current info window; callable from any thread. */
    void setInfoWindow(final InfoWindow window) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (infoWindow != null) {
                    removeView(infoWindow.view);
                }
                infoWindow = window;
                if (window != null) {
                    if (window.view.getParent() != null) {
                        ((android.view.ViewGroup) window.view.getParent()).removeView(window.view);
                    }
                    addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map.pendingFit != null) {
            map.animateMapStatus(map.pendingFit);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            View view = infoWindow.view;
            Point p = map.getProjection().toScreenLocation(infoWindow.position);
            int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
            view.layout(p.x - w / 2, p.y - infoWindow.yOffset - h, p.x - w / 2 + w, p.y - infoWindow.yOffset);
        }
    }
}
