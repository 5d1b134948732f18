package com.obdavel.xianyidian.module.pilemap.map;

import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenSupport;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the station tests share, beside ScreenSupport's. */
public final class StationKit {

    private StationKit() {
    }

    /** StationActivity as the app opens it (the station id extra), once the detail tab shows the station. */
    public static StationActivity openStation(String stationId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationActivity.class)
                .putExtra(StationActivity.STATION_ID, stationId);
        StationActivity a = start(StationActivity.class, intent);
        assertTrue(waitFor(() -> text(a, R.id.tv_pile_name).length() > 0));
        return a;
    }

    /** ChargingActivity opened on this pile code, once its rule has loaded, with 开始充电 pressed. */
    public static ChargingActivity pressChargeAt(String pileCode) throws InterruptedException {
        ChargingActivity c = start(ChargingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargingActivity.class)
                .putExtra("pile_code", pileCode));
        assertTrue(waitFor(() -> c.findViewById(R.id.charge_btn).isEnabled()));
        ScreenSupport.tap(c.findViewById(R.id.charge_btn));
        return c;
    }

    /** A screen started with this intent, closed again by ScreenSupport.closeAll. */
    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The shown view with this text (alert buttons share one id), or null. */
    public static View shown(Activity a, String text) {
        List<TextView> l = textViews(a.getWindow().getDecorView(), text);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Asks for an SMS code through the app's loader and reads the one the stand-in server issues. */
    public static String smsCode(String phone) {
        return ScreenSupport.smsCode(phone, () -> new Applycode(phone).reload());
    }
}
