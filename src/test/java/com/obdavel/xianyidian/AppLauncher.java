package com.obdavel.xianyidian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start driver: boots the manifest's application and launcher activity under Robolectric, then
 * follows the steps given in -Dsteps ("click:id;type:id=text;back;wait:ms;shot:file.png", or
 * "@file" with one step a line), printing the visible screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final String APPLICATION = "com.obdavel.xianyidian.presenter.app.YdApplication";
    private static final String LAUNCHER = "com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity";
    private static final String SERVER = "server.ApiServer";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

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
                find(arg).performClick();
                break;
            case "type":
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    top().onBackPressed();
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
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 || dialog() == null ? null : dialog().getWindow().getDecorView().findViewById(id);
        if (view == null && id != 0) {
            view = activity.getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    /** Lets real threads (network) run while the main looper's clock moves on; follows new and finished activities. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t <= millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(cls, next).setup());
            }
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
            }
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
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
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
