package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the SDK needs a location device and is not
 * served). It reports the location a setting gives: System property yd.location "lat,lng" in
 * BD-09 (default 25.0406,102.7129, the centre of Kunming, where the stand-in server's stations
 * are), city 昆明市 in 云南省, accuracy 30 m. After start() the first fix comes on the main
 * looper, then one every scan span (if at least 1000 ms) until stop().
 */
public class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            String[] latLng = System.getProperty("yd.location", "25.0406,102.7129").split(",");
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.radius = 30f;
            if (option.needAddress) {
                location.province = "云南省";
                location.city = "昆明市";
                location.addrStr = "云南省昆明市";
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(fix);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Converts a fix to another coordinate system; "bd09ll2gcj" (BD-09 to GCJ-02) is done with the
     * published BD-09 formula, other types come back unchanged.
     */
    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        BDLocation out = new BDLocation();
        out.setLatitude(location.getLatitude());
        out.setLongitude(location.getLongitude());
        out.radius = location.radius;
        out.city = location.city;
        out.addrStr = location.addrStr;
        if ("bd09ll2gcj".equals(coorType)) {
            double x = location.getLongitude() - 0.0065, y = location.getLatitude() - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
            out.setLongitude(z * Math.cos(theta));
            out.setLatitude(z * Math.sin(theta));
        }
        return out;
    }
}
