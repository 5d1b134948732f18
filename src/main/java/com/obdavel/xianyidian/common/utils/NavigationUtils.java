/*
 * Offers the user a choice of navigation apps for a destination and starts the chosen one.
 * showNavigation picks one of four action sheets from which of two external map apps are
 * installed, and every sheet offers built-in navigation. A choice records an analytics event
 * through statistics, after the launch in one branch, and either hands off to MapUtils or starts
 * BNInitActivity via routeplanToNavi. The singleton holds the start coordinates that
 * routeplanToNavi uses.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.module.pilemap.navigation.BNInitActivity;

import java.util.HashMap;

public class NavigationUtils {

    /**
     * The start position is read from the stored location before each built-in navigation.
     */
    private double sLatitude, sLongitude;

    /**
     * Kept in a static field, created lazily by getInstance without locking.
     */
    private static NavigationUtils instance;

    /**
     * Start coordinates are refreshed from the stored location when built-in navigation starts.
     */
    public static NavigationUtils getInstance() {
        // The first call constructs the instance, which reads the stored location once.
        if (instance == null) {
            instance = new NavigationUtils();
        }
        return instance;
    }

    private NavigationUtils() {
        info();
    }

    /**
     * When no location is stored the previous coordinates stay, and these are 0.0 before any
     * location has been read.
     */
    private void info() {
        BDLocation location = MemoryDataStore.getInstance().getDbLocation();
        if (location != null) {
            sLatitude = location.getLatitude();
            sLongitude = location.getLongitude();
        }
    }

    /**
     * Type 1 sends station_id and station_name under navigation, type 2 sends the same values as
     * pri_id and name under private_navigation, and any other type sends nothing. Each event goes
     * to both MobclickAgent, with value 0, and StatisticsAgent.
     */
    private void statistics(Context context, String station_id, String station_name, int type, String navType) {
        HashMap<String, String> navigation_map_value = new HashMap<String, String>();
        switch (type) {
            case 1:
                navigation_map_value.put("station_id", station_id);
                navigation_map_value.put("station_name", station_name);
                navigation_map_value.put("nav_type", navType);
                MobclickAgent.onEventValue(context, "navigation", navigation_map_value, 0);
                StatisticsAgent.onEvent(context, "navigation", navigation_map_value);
                break;

            case 2:
                navigation_map_value.put("pri_id", station_id);
                navigation_map_value.put("name", station_name);
                navigation_map_value.put("nav_type", navType);
                MobclickAgent.onEventValue(context, "private_navigation", navigation_map_value, 0);
                StatisticsAgent.onEvent(context, "private_navigation", navigation_map_value);
                break;
        }

    }

    /**
     * Picks the sheet from two install checks: both false gives noOtherMap, only isInstallGaoDeMap
     * gives onlyGaoDeMap, only isInstallTengXunMap gives onlyTengXunMap, and both true gives
     * allMap. isInstallBaiDuMap is not consulted, and each check queries the package manager
     * again.
     */
    public void showNavigation(final Context context, final double eLatitude, final double eLongitude, final String eLocation, final String station_id, final String station_name, final int type) {
        if (MapUtils.isInstallGaoDeMap() || MapUtils.isInstallTengXunMap()) {
            if (MapUtils.isInstallGaoDeMap() && !MapUtils.isInstallTengXunMap()) {
                onlyGaoDeMap(context, eLatitude, eLongitude, eLocation, station_id, station_name, type);
            } else if (!MapUtils.isInstallGaoDeMap() && MapUtils.isInstallTengXunMap()) {
                onlyTengXunMap(context, eLatitude, eLongitude, eLocation, station_id, station_name, type);
            } else {
                allMap(context, eLatitude, eLongitude, eLocation, station_id, station_name, type);
            }
        } else {
            noOtherMap(context, eLatitude, eLongitude, eLocation, station_id, station_name, type);
        }
    }

    /**
     * Unlike the other sheets, the event is recorded before the position is checked, so any
     * delivered position counts, while only position 0 starts built-in navigation.
     */
    private void noOtherMap(final Context context, final double eLatitude, final double eLongitude, final String eLocation, final String station_id, final String station_name, final int type) {
        new AlertView("请选择地图", null, "取消",
                new String[]{"默认导航"}, null, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                statistics(context, station_id, station_name, type, "百度地图");
                switch (position) {
                    case 0:
                        routeplanToNavi(context, eLatitude, eLongitude, eLocation);
                        break;
                }
            }
        }).show();
    }

    private void onlyGaoDeMap(final Context context, final double eLatitude, final double eLongitude, final String eLocation, final String station_id, final String station_name, final int type) {
        new AlertView("请选择地图", null, "取消",
                new String[]{"高德地图", "默认导航"}, null, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions follow the option array: 0 launches the external app and 1 the
                // built-in navigation. The event is recorded even when the launch does nothing
                // because the app is no longer installed.
                switch (position) {
                    case 0:
                        statistics(context, station_id, station_name, type, "高德地图");
                        MapUtils.startGaoDeMap(context, eLatitude, eLongitude);
                        break;
                    case 1:
                        statistics(context, station_id, station_name, type, "百度地图");
                        routeplanToNavi(context, eLatitude, eLongitude, eLocation);
                        break;
                }
            }
        }).show();
    }

    private void onlyTengXunMap(final Context context, final double eLatitude, final double eLongitude, final String eLocation, final String station_id, final String station_name, final int type) {
        new AlertView("请选择地图", null, "取消",
                new String[]{"腾讯地图", "默认导航"}, null, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // Here the launch comes before the event, so an exception from
                        // startActivity skips the statistics call.
                        MapUtils.startTengXunMap(context, eLatitude, eLongitude, eLocation);
                        statistics(context, station_id, station_name, type, "腾讯地图");
                        break;
                    case 1:
                        statistics(context, station_id, station_name, type, "百度地图");
                        routeplanToNavi(context, eLatitude, eLongitude, eLocation);
                        break;
                }
            }
        }).show();
    }

    private void allMap(final Context context, final double eLatitude, final double eLongitude, final String eLocation, final String station_id, final String station_name, final int type) {
        new AlertView("请选择地图", null, "取消",
                new String[]{"高德地图", "腾讯地图", "默认导航"}, null, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions 0, 1 and 2 match the three options in array order.
                switch (position) {
                    case 0:
                        statistics(context, station_id, station_name, type, "高德地图");
                        MapUtils.startGaoDeMap(context, eLatitude, eLongitude);
                        break;
                    case 1:
                        statistics(context, station_id, station_name, type, "腾讯地图");
                        MapUtils.startTengXunMap(context, eLatitude, eLongitude, eLocation);
                        break;
                    case 2:
                        statistics(context, station_id, station_name, type, "百度地图");
                        routeplanToNavi(context, eLatitude, eLongitude, eLocation);
                        break;
                }
            }
        }).show();
    }

    /**
     * Refreshes the start point, wraps start and destination in BDLocation objects, and converts
     * both with the same coordinate type string. It then passes them as the sLocation and
     * eLocation extras to BNInitActivity.
     */
    private void routeplanToNavi(Context context, double eLatitude, double eLongitude, String eLocation) {
        info();
        BDLocation sDBLocation = new BDLocation();
        sDBLocation.setLatitude(sLatitude);
        sDBLocation.setLongitude(sLongitude);
        // The concatenation yields the single type string bd09ll2gcj, the same one used for the
        // destination below.
        sDBLocation = LocationClient.getBDLocationInCoorType(sDBLocation, "bd09ll" + "2" + "gcj");
        BDLocation eDBLocation = new BDLocation();
        eDBLocation.setLatitude(eLatitude);
        eDBLocation.setLongitude(eLongitude);
        eDBLocation = LocationClient.getBDLocationInCoorType(eDBLocation, "bd09ll" + "2" + "gcj");
        Intent intent = new Intent(context, BNInitActivity.class);
        intent.putExtra("sLocation", sDBLocation);
        intent.putExtra("eLocation", eDBLocation);
        context.startActivity(intent);
    }
}
