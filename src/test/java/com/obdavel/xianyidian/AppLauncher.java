package com.obdavel.xianyidian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.content.pm.PackageInfo;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLngBounds;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start driver: boots the manifest's application and launcher activity under Robolectric, with the
 * manifest's permissions granted, then follows the steps given in -Dsteps ("click:id;type:id=text;back;
 * wait:ms;shot:file.png", or "@file" with one step a line; the README lists every step), printing the
 * visible screen, dialog, popup and new toast after each step. A screen started for a result hands its
 * result back to the screen that started it; a request to another app is answered by a photo: step.
 * The screen is a common phone's; click: and text: press only what a user could: a view shown with a size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    private static final String APPLICATION = "com.obdavel.xianyidian.presenter.app.YdApplication";
    private static final String LAUNCHER = "com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity";
    private static final String SERVER = "server.ApiServer";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent and request code each screen of the stack was started with for a result (null otherwise). */
    private final Deque<IntentForResult> requests = new ArrayDeque<>();
    /** The last SMS code the stand-in server printed. */
    private static volatile String smsCode;
    private File photo;
    private IntentForResult photoRequest;
    private int toasts;
    private Bitmap frame;

    public static void main(String[] args) throws Exception {
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                Class.forName(name, false, AppLauncher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.err.println("launcher: " + name + " is not in the build yet");
                System.exit(2);
            }
        }
        try {
            // the stand-in API server, once it exists: starts on 127.0.0.1 and points the app at it
            Class.forName(SERVER).getMethod("startLocal").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher: no stand-in server in the build");
        }
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("launcher: " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        readSmsCodes();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        bindServices(app);
        start(intent);
        String steps = System.getProperty("steps", "");
        if (steps.startsWith("@")) {
            steps = String.join(";", Files.readAllLines(Paths.get(steps.substring(1))));
        }
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
            }
        }
    }

    /** Robolectric's bindService hands back no binder by itself: give each of the manifest's services its real one. */
    public static void bindServices(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            Intent si = new Intent(app, Class.forName(info.name));
            Service service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service.class));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(si, si.getComponent(), service.onBind(si));
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requests.push(new IntentForResult(intent, -1));
        settle(300);
        print("start");
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void run(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click":
                View view = find(arg);
                if (!reachable(view)) {
                    System.out.println("  [not shown] " + arg);
                } else if (view.isEnabled()) {
                    view.performClick();
                } else {
                    System.out.println("  [not enabled] " + arg);
                }
                break;
            case "type":
                input(find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "sms":
                input(find(arg)).setText(smsCode);
                break;
            case "item":
                item(find(arg.substring(0, arg.indexOf('='))), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "text":
                clickText(arg);
                break;
            case "touch":
            case "drag":
                View target = find(arg.substring(0, arg.indexOf('=')));
                float amount = Float.parseFloat(arg.substring(arg.indexOf('=') + 1));
                if (!reachable(target)) {
                    System.out.println("  [not shown] " + arg);
                } else if (verb.equals("touch")) {
                    touch(target, amount);
                } else {
                    drag(target, amount);
                }
                break;
            case "photo":
                photo = new File(arg);
                break;
            case "marker":
                marker((MapView) find(arg.substring(0, arg.indexOf('='))), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else if (popup() != null) {
                    popup().dismiss();
                } else {
                    // the back key, as the phone sends it: onKeyDown first, then onBackPressed on its release
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(200);
        print(step);
    }

    /** The dialog shown over the screen, if any. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // a dialog goes with the window of the screen that showed it, once that screen is gone
        boolean gone = owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
        return dialog != null && dialog.isShowing() && !gone ? dialog : null;
    }

    /** The dialog, the popup and the screen shown, the topmost first. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The shown PopupWindow (a menu), if any. */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Whether a user could press the view: shown, with a width and a height on the screen, scrolled to as a user would. */
    private static boolean reachable(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.getGlobalVisibleRect(new Rect());
    }

    /** The view with this id on the topmost window that has one, a shown one before a hidden one. */
    private View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, v -> v.getId() == id, found);
        }
        // one on the screen before one shown elsewhere (another page of a pager) before a hidden one
        found.sort(Comparator.comparingInt(v -> v.isShown() ? (v.getGlobalVisibleRect(new Rect()) ? 0 : 1) : 2));
        if (id == 0 || found.isEmpty()) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
        }
        return found.get(0);
    }

    private static void collect(View v, Predicate<View> match, List<View> found) {
        if (match.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, found);
            }
        }
    }

    /** The EditText itself, or the one inside a compound input. */
    private static EditText input(View v) {
        List<View> found = new ArrayList<>();
        collect(v, e -> e instanceof EditText, found);
        return (EditText) found.get(0);
    }

    /** Clicks row n of a list or grid (an AdapterView) or of a RecyclerView, scrolled to first. */
    private void item(View list, int n) throws Exception {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            settle(100);
            ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.setSelection(n);
            settle(100);
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
        }
    }

    /** Clicks the shown view with this text, or its clickable parent, or its row in a list. */
    private void clickText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no shown view with text " + text);
        }
        for (View v = found.get(0); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if ((v.isClickable() || v.getParent() instanceof AdapterView) && !reachable(v)) {
                System.out.println("  [not shown] " + text);
                return;
            }
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing clickable holds " + text);
    }

    /** Presses and lifts a finger at x, mid height of the view. */
    private static void touch(View view, float x) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses at three quarters of the view's width, mid height, moves the finger by dx in ten steps and lifts it. */
    private static void drag(View view, float dx) {
        float x = view.getWidth() * 0.75f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Taps marker n of those shown on the map (lowest first): a touch just above its anchor point. */
    private static void marker(MapView mapView, int n) {
        Projection projection = mapView.getMap().getProjection();
        LatLngBounds shown = new LatLngBounds.Builder().include(projection.fromScreenLocation(new Point(0, 0)))
                .include(projection.fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight()))).build();
        Point p = projection.toScreenLocation(mapView.getMap().getMarkersInBounds(shown).get(n).getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 1, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 1, 0));
    }

    /** Lets real threads (network) run while the main looper's clock moves on; follows new and finished activities. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t <= millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame();
            IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            shadowOf(top()).getNextStartedActivity();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top().getPackageName())) {
                Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> below = stack.peek().pause();
                stack.push(Robolectric.buildActivity(cls, next.intent).setup());
                requests.push(next);
                below.stop();
            } else if (next != null) {
                System.out.println("  [to another app] " + next.intent);
                photoRequest = next.requestCode >= 0 ? next : photoRequest;
            }
            if (photo != null && photoRequest != null) {
                answerWithPhoto();
            }
            while (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> finishing = stack.pop().pause();
                ShadowActivity finished = shadowOf(finishing.get());
                IntentForResult request = requests.pop();
                stack.peek().restart();
                if (request.requestCode >= 0) {
                    shadowOf(top()).callOnActivityResult(request.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                stack.peek().resume();
                finishing.stop().destroy();
            }
        }
    }

    /** Answers the request to another app (camera, gallery) as it would: the picture written where asked, or handed back. */
    private void answerWithPhoto() throws Exception {
        Intent data = new Intent().setData(Uri.fromFile(photo)).putExtra("data", BitmapFactory.decodeFile(photo.getPath()));
        Uri output = photoRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(photo.toPath()));
            }
        }
        shadowOf(top()).callOnActivityResult(photoRequest.requestCode, Activity.RESULT_OK, data);
        photo = null;
        photoRequest = null;
    }

    /** Keeps the last SMS code the stand-in server prints, as the user reads it off the phone. */
    private static void readSmsCodes() {
        Pattern code = Pattern.compile("验证码 (\\d{6}) 已发送到");
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher m = code.matcher(line);
                if (m.find()) {
                    smsCode = m.group(1);
                }
                super.println(line);
            }
        });
    }

    /** Draws the screen, as the phone does each frame (scrolls such as a ViewPager's move on while it draws). */
    private void frame() {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(String step) {
        System.out.println("== " + step + " -> " + top().getClass().getName());
        dump(top().getWindow().getDecorView(), "  ");
        if (dialog() != null) {
            System.out.println("  [dialog]");
            dump(dialog().getWindow().getDecorView(), "  ");
        }
        if (popup() != null) {
            System.out.println("  [popup]");
            dump(popup().getContentView(), "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("  [toast] " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ""));
            if (toast.getView() != null) {
                dump(toast.getView(), "  ");
            }
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView && ((WebView) v).getUrl() != null ? " " + ((WebView) v).getUrl() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }
}
