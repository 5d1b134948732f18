/*
 * Tests of the QR scanner under native graphics, so bitmaps hold real pixels for PNG encoding and
 * decoding. scanFromChargeTab opens the scanner from Main's Charge tab and returns the scanner
 * request it queued. takePicture starts the scanner, answers its image-capture request with a
 * generated picture, and returns the scanner's result. The picture is sent either as a stream
 * registered for the request's output uri or as a "data" extra. Each test hands that result back
 * to the screen that asked for it, Main or a station page. It then checks that charging opens at
 * the decoded pile, or that a picture with no code shows a toast and starts nothing.
 */
package com.obdavel.xianyidian.module.charge.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationKit;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 扫码充电: the Charge tab's scanner takes a picture from the camera app and reads the pile's QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends ScreenTest {

    @Before
    public void clicksOn() throws Exception {
        clearClickDebounce();
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
    }

    /** The Charge tab of Main, logged in, after its scan button: the scanner it asked for. */
    private static IntentForResult scanFromChargeTab(MainActivity main) throws InterruptedException {
        // Granted on the shadow application before the tap, so the scan button's permission check
        // passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.tab_charge));
        // Waits for the Charge tab's scan frame to show before tapping the scan button inside it.
        assertTrue(waitFor(() -> main.findViewById(R.id.scan_frame).isShown()));
        tap(main.findViewById(R.id.scan_button));
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    /** Opens the scanner and answers its camera request with the picture, as the camera app does; its result. */
    private static Intent takePicture(Intent scanner, Bitmap picture) {
        ScanActivity scan = start(ScanActivity.class, scanner);
        // The scanner's first request on start must be an image capture; its optional output uri
        // decides how the picture is delivered.
        IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value of 100 here.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // With an output uri, the PNG bytes are registered as that uri's stream, so the scanner
        // reads the picture from the content resolver. Without one, the bitmap goes back as the
        // "data" extra, the thumbnail form of an image-capture reply.
        if (output != null) {
            shadowOf(scan.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png.toByteArray()));
        }
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, output != null ? new Intent() : new Intent().putExtra("data", picture));
        // The scanner finishes once it has read the picture; its result intent is what the caller
        // receives.
        assertTrue(scan.isFinishing());
        return shadowOf(scan).getResultIntent();
    }

    private static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a 300 by 300 module matrix; each true cell becomes a black pixel and
        // each false cell a white one.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void scanningAPilesCodeOnTheChargeTabOpensChargingAtThatPile() throws Exception {
        login("13800000000");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        IntentForResult scan = scanFromChargeTab(main);
        Intent result = takePicture(scan.intent, qrCode("5301100101"));
        // The decoded text comes back under "result_qr", exactly as it was encoded, with no change
        // to the pile code.
        assertEquals("5301100101", result.getStringExtra("result_qr"));

        // Delivered against the original scan request, so Main treats it as the scanner's answer
        // and starts charging.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        Intent charging = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        ChargingActivity c = start(ChargingActivity.class, charging);
        // The station name is polled because the charging screen fills it only after looking up
        // the scanned pile.
        assertTrue(waitFor(() -> "翠湖公园充电站".equals(text(c, R.id.station_name))));
        assertEquals("云南电网", text(c, R.id.carrier_name));
    }

    @Test
    public void scanningFromAStationsDetailOpensChargingAtThatPile() throws Exception {
        login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StationActivity station = StationKit.openStation("1002");
        tap(station.findViewById(R.id.tv_scan));
        IntentForResult scan = shadowOf(station).getNextStartedActivityForResult();
        // The scanner's result is passed straight back to the station page that made the request.
        shadowOf(station).receiveResult(scan.intent, Activity.RESULT_OK, takePicture(scan.intent, qrCode("5301100201")));
        Intent charging = shadowOf(station).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals("5301100201", charging.getStringExtra("pile_code"));
    }

    @Test
    public void aPictureWithoutACodeGetsTheChargeTabsMessage() throws Exception {
        login("13800000000");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        IntentForResult scan = scanFromChargeTab(main);
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // An all-white picture has no code, so the scanner's result carries nothing to decode.
        blank.eraseColor(Color.WHITE);
        Intent result = takePicture(scan.intent, blank);
        // Cleared first so that the null check at the end sees only what delivering this result
        // starts.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("二维码获取失败!", ShadowToast.getTextOfLatestToast());
        // On a failed read, Main shows the toast and opens no charging screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
