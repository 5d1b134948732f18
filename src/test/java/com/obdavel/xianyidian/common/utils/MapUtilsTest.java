/*
 * Checks that MapUtils converts a coordinate pair between map systems and that neither navigation
 * helper starts an activity when no map app can take the request.
 */
package com.obdavel.xianyidian.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    @Test
    public void baiduCoordinatesShiftToGaode() {
        // The expected result is the input moved by about 0.0063 in latitude and 0.0064 in
        // longitude, with each axis allowed a tolerance of 0.0005.
        double[] latLng = MapUtils.baidu2gaode(39.915, 116.404);
        assertEquals(39.9087, latLng[0], 0.0005);
        assertEquals(116.3976, latLng[1], 0.0005);
    }

    @Test
    public void navigationStartsNothingWithoutTheMapApp() {
        Application app = RuntimeEnvironment.getApplication();
        MapUtils.startGaoDeMap(app, 39.915, 116.404);
        MapUtils.startBaiDuMap(app, 39.915, 116.404, "天安门");
        // Robolectric's package manager has only this app installed, so the test expects neither
        // call to start any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
