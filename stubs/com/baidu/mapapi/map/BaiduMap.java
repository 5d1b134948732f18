/*
 * Keeps the map's overlays, heat map, location data and centre-and-zoom status, draws them onto
 * its MapView, and turns the view's touches into drags and marker taps. The overlay list is copied
 * under a lock and sorted by zIndex before each draw or hit test, and most changes call refresh,
 * which MapView merges into one redraw on the main thread.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's BaiduMap (the SDK's native renderer is not served and needs a
 * device): the map of a MapView. It keeps its overlays, heat map, info window, location data and
 * status (centre and zoom), draws them plainly on the MapView, and calls its listeners: status
 * changes (after setMapStatus/animateMapStatus on the main looper, or while the view is dragged),
 * touches, marker taps (a tap on a marker's icon, found through getProjection) and map loaded.
 * Overlays may be added from any thread, as the app does.
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        /** 手势操作 */
        int REASON_GESTURE = 1;
        /** 开发者调用 setMapStatus/animateMapStatus */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Comparator<Overlay> BY_Z = new Comparator<Overlay>() {
        @Override
        public int compare(Overlay a, Overlay b) {
            return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
        }
    };

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    /** 默认中心点（天安门）与级别，同 SDK */
    private volatile MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private HeatMap heatMap;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    private OnMapStatusChangeListener statusChangeListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        refresh();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
        refresh();
    }

    /** Removes every overlay, the heat map and the info window. */
    public void clear() {
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                overlay.map = null;
            }
            overlays.clear();
        }
        heatMap = null;
        hideInfoWindow();
        refresh();
    }

    public void addHeatMap(HeatMap heatMap) {
        heatMap.map = this;
        this.heatMap = heatMap;
        refresh();
    }

    void removeHeatMap(HeatMap heatMap) {
        if (this.heatMap == heatMap) {
            this.heatMap = null;
        }
        heatMap.map = null;
        refresh();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : sortedOverlays()) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).position)) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * The SDK's setMapStatus jumps at once while its animateMapStatus animates; here both take the
     * same immediate path.
     */
    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    /** A fit to bounds asked for before the view had a size: done again once it has one (MapView.onSizeChanged). */
    MapStatusUpdate pendingFit;

    /** The new status applies at once; the listener hears of it on the main looper. */
    public void animateMapStatus(MapStatusUpdate update) {
        pendingFit = update.bounds != null && mapView.getWidth() == 0 ? update : null;
        MapStatus old = status;
        LatLng target = update.target != null ? update.target : old.target;
        float zoom = Float.isNaN(update.zoom) ? old.zoom : update.zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            double width = mapView.getWidth() > 0 ? mapView.getWidth() : 1080;
            double height = mapView.getHeight() > 0 ? mapView.getHeight() : 1920;
            Projection span = new Projection(new MapStatus(target, 18f), 0, 0);
            Point ne = span.toScreenLocation(update.bounds.northeast);
            Point sw = span.toScreenLocation(update.bounds.southwest);
            // metres per pixel at zoom 18 is 1; leave a tenth of margin
            double needed = Math.max((ne.x - sw.x) / width, (sw.y - ne.y) / height) * 1.1;
            zoom = needed > 0 ? (float) (18 - Math.log(needed) / Math.log(2)) : 18f;
        }
        final MapStatus now = new MapStatus(target, Math.max(3f, Math.min(21f, zoom)));
        status = now;
        refresh();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(now);
                    listener.onMapStatusChangeStart(now, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                    listener.onMapStatusChange(now);
                    listener.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.setInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        mapView.setInfoWindow(null);
    }

    /** The stand-in draws no base-map POI labels, shown or not. */
    public void showMapPoi(boolean show) {
    }

    /**
     * Only the flag is kept: no traffic layer is drawn, whereas the SDK shows live traffic on the
     * map when it is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        refresh();
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Fires once the view runs a posted task, with nothing loaded; the SDK calls this when the
        // map has finished loading.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    int topZIndex() {
        List<Overlay> sorted = sortedOverlays();
        return sorted.isEmpty() ? 0 : sorted.get(sorted.size() - 1).zIndex;
    }

    void refresh() {
        mapView.refresh();
    }

    private List<Overlay> sortedOverlays() {
        List<Overlay> copy;
        synchronized (overlays) {
            copy = new ArrayList<>(overlays);
        }
        Collections.sort(copy, BY_Z);
        return copy;
    }

    /** A drag moves the centre; a tap on a marker's icon (anchored at its bottom centre) clicks it. */
    void onTouch(MotionEvent event, int width, int height) {
        // Only a one-finger drag and a tap are handled: no pinch, double-tap or rotate gestures,
        // all of which the SDK supports.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > 16) {
                    dragging = true;
                    if (statusChangeListener != null) {
                        statusChangeListener.onMapStatusChangeStart(status);
                        statusChangeListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
                    }
                }
                if (dragging) {
                    Point centre = new Point(Math.round(width / 2f - (x - lastX)), Math.round(height / 2f - (y - lastY)));
                    status = new MapStatus(new Projection(status, width, height).fromScreenLocation(centre), status.zoom);
                    lastX = x;
                    lastY = y;
                    refresh();
                    if (statusChangeListener != null) {
                        statusChangeListener.onMapStatusChange(status);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (statusChangeListener != null) {
                        statusChangeListener.onMapStatusChangeFinish(status);
                    }
                } else if (markerClickListener != null) {
                    Marker marker = markerAt(x, y, new Projection(status, width, height));
                    if (marker != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                }
                break;
        }
    }

    private Marker markerAt(float x, float y, Projection projection) {
        List<Overlay> sorted = sortedOverlays();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            if (sorted.get(i) instanceof Marker) {
                Marker marker = (Marker) sorted.get(i);
                Bitmap icon = marker.icon == null ? null : marker.icon.a;
                int w = icon == null ? 48 : icon.getWidth(), h = icon == null ? 48 : icon.getHeight();
                Point p = projection.toScreenLocation(marker.position);
                if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                    return marker;
                }
            }
        }
        return null;
    }

    void draw(Canvas canvas, int width, int height) {
        // A flat fill stands where the SDK draws its base-map tiles.
        canvas.drawColor(0xfff3efe6);
        Projection projection = new Projection(status, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        HeatMap heat = heatMap;
        if (heat != null) {
            paint.setColor(0x66ff4400);
            for (LatLng point : heat.points) {
                Point p = projection.toScreenLocation(point);
                canvas.drawCircle(p.x, p.y, 14, paint);
            }
        }
        for (Overlay overlay : sortedOverlays()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    Point p = projection.toScreenLocation(line.points.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.icon == null ? null : marker.icon.a;
                if (icon != null && !icon.isRecycled()) {
                    Point p = projection.toScreenLocation(marker.position);
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                }
            }
        }
        MyLocationData location = myLocationData;
        if (myLocationEnabled && location != null) {
            Point p = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
            MyLocationConfiguration config = myLocationConfiguration;
            Bitmap icon = config == null || config.customMarker == null ? null : config.customMarker.a;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(0x333385ff);
                canvas.drawCircle(p.x, p.y, (float) (location.accuracy / Projection.metresPerPixel(status.zoom)), paint);
                paint.setColor(0xff3385ff);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
        }
    }
}
