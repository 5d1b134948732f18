/*
 * Groups the caller's items into clusters and draws one Baidu map marker per cluster, keeping each
 * marker linked to its cluster so a click can be routed back. Items are added and cleared under a
 * lock on the item list. cluster() copies that list and groups it by province below zoom 8, or by
 * a 100-pixel box in projected pixel space otherwise. It then removes the previous markers and
 * draws new ones. onMapStatusChangeFinish re-runs cluster() when the zoom differs from the last
 * clustered zoom. The constructor hooks only marker clicks, so status callbacks arrive once the
 * caller registers this object with the map.
 */
package com.obdavel.business.map.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obdavel.business.map.clusterutil.geometry.ClusterBounds;
import com.obdavel.business.map.clusterutil.geometry.ClusterItemBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 点聚合：把地图上相距较近的点合成一个带数量的覆盖物。级别低于 PROVINCE_ZOOM 时按省份合并；
 * 否则以每个尚未归组的点为中心，把 CLUSTER_PX 像素见方内的其余点并入（级别越高合并越少）。
 * 地图级别变化后（作为地图状态监听）重新聚合，点击覆盖物时回调单点或聚合点的监听。
 */
public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Zoom threshold: below 8, items are grouped by province; at 8 and above, by pixel distance.
     */
    private static final float PROVINCE_ZOOM = 8f;
    /**
     * Side of the square, in projected pixels at the current zoom, that a cluster covers around
     * its seed item.
     */
    private static final int CLUSTER_PX = 100;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster, Marker marker);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item, Marker marker);
    }

    public interface OnClusterMapStatusListener {
        void onMapStatusChange(MapStatus status);
    }

    /**
     * 单点覆盖物，按点的 getId() 记录
     */
    public static class MarkerCollection {
        /**
         * Filled only by cluster(), and only for markers that show a single item with a non-null
         * id; a later item with the same id replaces the earlier entry.
         */
        private final Map<String, Marker> markerMap = new HashMap<>();

        public Map<String, Marker> getMarkerMap() {
            return markerMap;
        }
    }

    private final Context context;
    private final BaiduMap baiduMap;
    /**
     * Guarded by synchronizing on itself, so addItem and clearItems can run on a thread other than
     * the one calling cluster().
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Links every marker this manager drew to the cluster it shows; onMarkerClick uses it to tell
     * its own markers apart from other overlays.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private final MarkerCollection markerCollection = new MarkerCollection();
    /**
     * Zoom of the last cluster() run, compared in onMapStatusChangeFinish; starts at -1 before any
     * run.
     */
    private float clusteredZoom = -1;

    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private OnClusterMapStatusListener clusterMapStatusListener;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
        baiduMap.setOnMarkerClickListener(this);
    }

    public void addItem(T item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    public MarkerCollection getMarkerCollection() {
        return markerCollection;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void setOnClusterMapStatusListener(OnClusterMapStatusListener listener) {
        clusterMapStatusListener = listener;
    }

    /**
     * 按地图当前级别重新聚合并重画覆盖物
     */
    public void cluster() {
        // Every marker from the previous run is removed from the map before the lookup maps are
        // cleared, so no stale overlay stays visible.
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        markerCollection.markerMap.clear();
        // Recorded before grouping so onMapStatusChangeFinish can skip reclustering while the zoom
        // is unchanged.
        clusteredZoom = baiduMap.getMapStatus().zoom;
        for (Cluster<T> cluster : group(clusteredZoom)) {
            // group builds each cluster from a non-empty list (the seed item or the item that
            // opened a province), so get(0) has an item; it supplies the icon and id for a lone
            // marker.
            T first = cluster.getItems().get(0);
            BitmapDescriptor icon = cluster.getSize() == 1 ? first.getBitmapDescriptor() : countIcon(cluster.getSize());
            // addOverlay returns an Overlay; the cast holds because the options passed are
            // MarkerOptions.
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            markers.put(marker, cluster);
            // Lets callers find a lone item's marker by id through getMarkerCollection; items
            // inside a multi-item cluster get no entry.
            if (cluster.getSize() == 1 && first.getId() != null) {
                markerCollection.markerMap.put(first.getId(), marker);
            }
        }
    }

    private List<Cluster<T>> group(float zoom) {
        List<T> all;
        synchronized (items) {
            // Snapshot taken under the lock, so grouping works on a stable list while other
            // threads keep adding items.
            all = new ArrayList<>(items);
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        if (zoom < PROVINCE_ZOOM) {
            // LinkedHashMap keeps the clusters in the order each province was first seen.
            Map<String, List<T>> provinces = new LinkedHashMap<>();
            for (T item : all) {
                // A null province is keyed as the empty string, so items with a null province and
                // items with an empty one share a cluster.
                String province = item.getProvince() == null ? "" : item.getProvince();
                if (!provinces.containsKey(province)) {
                    provinces.put(province, new ArrayList<T>());
                }
                provinces.get(province).add(item);
            }
            for (List<T> members : provinces.values()) {
                double lat = 0, lng = 0;
                for (T item : members) {
                    lat += item.getPosition().latitude;
                    lng += item.getPosition().longitude;
                }
                // Position is the plain mean of member latitudes and longitudes; for example,
                // members at (30, 120) and (32, 122) give (31, 121).
                clusters.add(new Cluster<>(new LatLng(lat / members.size(), lng / members.size()), members));
            }
            return clusters;
        }
        // 世界宽 256·2^zoom 像素
        ClusterItemBuilder projection = new ClusterItemBuilder(256 * Math.pow(2, zoom));
        List<com.obdavel.business.map.clusterutil.model.ClusterItem> points = new ArrayList<>();
        for (T item : all) {
            points.add(projection.position(item.getPosition()));
        }
        // Marks items already placed; each item joins exactly one cluster, the first one whose box
        // contains it in index order.
        boolean[] grouped = new boolean[all.size()];
        double half = CLUSTER_PX / 2.0;
        for (int i = 0; i < all.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            com.obdavel.business.map.clusterutil.model.ClusterItem centre = points.get(i);
            // Box from x−50 to x+50 and y−50 to y+50 around seed item i, edges included.
            ClusterBounds span = new ClusterBounds(centre.x - half, centre.x + half, centre.y - half, centre.y + half);
            List<T> members = new ArrayList<>();
            // Starts at i so the seed joins its own cluster; every lower index was already placed
            // by an earlier pass.
            for (int j = i; j < all.size(); j++) {
                if (!grouped[j] && span.contains(points.get(j).x, points.get(j).y)) {
                    grouped[j] = true;
                    members.add(all.get(j));
                }
            }
            // The cluster sits at the seed item's own position rather than at the members' mean,
            // so a marker can be off-centre among its members.
            clusters.add(new Cluster<>(all.get(i).getPosition(), members));
        }
        return clusters;
    }

    /** 圆形数量图标 */
    private BitmapDescriptor countIcon(int count) {
        // The icon is 40 dp square with 14 dp text, scaled by screen density; density 2 gives an
        // 80-pixel bitmap and 28-pixel text.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xe02f86f6);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xffffffff);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits at centre minus half of (ascent + descent); ascent is negative, so
        // this centres the digits vertically.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for markers this manager did not draw lets the map handle those clicks
        // as usual.
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            // With no listener the click is reported unhandled (false); otherwise the listener's
            // own result is returned.
            return clusterItemClickListener != null
                    && clusterItemClickListener.onClusterItemClick(cluster.getItems().get(0), marker);
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster, marker);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        // Forwards every in-progress change; reclustering waits for the finish callback.
        if (clusterMapStatusListener != null) {
            clusterMapStatusListener.onMapStatusChange(status);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Reclusters only when the zoom has changed, so panning alone keeps the current markers.
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }
}
