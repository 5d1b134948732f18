/*
 * One test walks a single account through three changes to its only car. It first adds a custom
 * brand and model with a typed plate. A model picked from the brand and model lists then replaces
 * that car, and finally the plate is edited on the custom screen. After each submit, the car list
 * is polled for the new text, and UserCache is checked to still hold exactly one car. next builds
 * whichever screen the last tap queued, and pick clicks a list row through its adapter's view.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的车: the user's one car — a custom car waits for review, a catalogue model replaces it, its plate is edited. */
@RunWith(RobolectricTestRunner.class)
public class CarListActivityTest extends ScreenTest {

    @Test
    public void oneCarIsAddedReplacedFromTheCatalogueAndEdited() throws Exception {
        clearClickDebounce();
        login("13700000041");
        CarListActivity cars = opened(Robolectric.buildActivity(CarListActivity.class)).setup().get();

        // 41: 选择车型 → 没有我的品牌 → brand and model typed, then the plate
        AddCarActivity catalogue = next(cars, AddCarActivity.class);
        // The title bar's right button on the catalogue leads to the custom brand and model
        // screen.
        tap(catalogue.findViewById(R.id.tv_title_right));
        AddCustomCarActivity custom = next(catalogue, AddCustomCarActivity.class);
        ((EditText) custom.findViewById(R.id.edt_car_brand)).setText("五菱");
        ((EditText) custom.findViewById(R.id.edt_car_model)).setText("宏光MINI EV");
        tap(custom.findViewById(R.id.btn_next_step));
        // After the next step, the model section is hidden and only the plate entry remains for
        // submit.
        assertEquals(View.GONE, custom.findViewById(R.id.layout_car_model).getVisibility());
        ((EditText) custom.findViewById(R.id.edt_car_number)).setText("a4t041");
        tap(custom.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "五菱".equals(text(cars, R.id.tv_car_brand))));
        // The plate was typed as "a4t041" and is shown as "云A4T041": upper-cased and prefixed.
        assertEquals("云A4T041", text(cars, R.id.tv_car_number));
        assertEquals("审核约1~3个工作日，请您耐心等待", text(cars, R.id.tv_car_status));

        // 40: a catalogue model replaces that car, keeps its plate and is approved at once
        catalogue = next(cars, AddCarActivity.class);
        AddCarActivity brands = catalogue;
        // Waits until all 5 brands are loaded and the content container is back in the layout
        // after loading.
        assertTrue(waitFor(() -> brands.listviewBrand.getCount() == 5 && brands.container.getParent() != null));
        pick(brands.listviewBrand, 0); // 比亚迪
        pick(brands.listviewModel, 1); // 汉EV
        click(brands, "确定");
        assertTrue(waitFor(() -> "汉EV".equals(text(cars, R.id.tv_car_model))));
        assertEquals("比亚迪", text(cars, R.id.tv_car_brand));
        assertEquals("云A4T041", text(cars, R.id.tv_car_number));
        // A catalogue car shows no review status, unlike the custom car above.
        assertEquals(View.GONE, cars.findViewById(R.id.tv_car_status).getVisibility());
        assertEquals(1, UserCache.getInstance().getMyCarList().size());

        // 42: 选择品牌 edits the plate of this catalogue car
        tap(cars.findViewById(R.id.tv_car_brand));
        custom = next(cars, AddCustomCarActivity.class);
        EditText plate = custom.findViewById(R.id.edt_car_number);
        // The edit screen shows the plate without its prefix: "A4T041" for the car shown as
        // "云A4T041".
        assertEquals("A4T041", plate.getText().toString());
        plate.setText("A4T042");
        tap(custom.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "云A4T042".equals(text(cars, R.id.tv_car_number))));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("汉EV", text(cars, R.id.tv_car_model));
        assertEquals(View.GONE, cars.findViewById(R.id.tv_car_status).getVisibility());
        assertEquals(1, UserCache.getInstance().getMyCarList().size());
    }

    /** The screen the last tap started (tapping 选择车型 first when the car list is asked for the brand screen). */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        // Only the move from the car list to the brand screen needs its own tap; for every other
        // move the caller has already tapped.
        if (from instanceof CarListActivity && cls == AddCarActivity.class) {
            tap(from.findViewById(R.id.tv_car_model));
        }
        // getNextStartedActivity consumes the queued intent, so each call to next takes one
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    private static void pick(ListView l, int row) {
        // Builds a fresh row view for the position and clicks it, passing the position as the id
        // too, so the list's item listener runs.
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
    }
}
