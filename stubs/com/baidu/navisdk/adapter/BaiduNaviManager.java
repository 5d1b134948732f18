package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK 3.x's BaiduNaviManager (native, loaded through its own
 * class loader, not served). init succeeds (key check passed) and route planning with a start
 * and an end succeeds, each answering on the main looper; the app's RoutePlanListener then opens
 * its own guide screen.
 */
public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static volatile boolean inited;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** ttsCallback stands for the SDK's BNOuterTTSPlayerCallback (the app passes null). */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener listener, Object ttsCallback, Handler ttsHandler,
                     TTSPlayStateListener ttsStateListener) {
        main.post(() -> {
            listener.initStart();
            listener.onAuthResult(0, "");
            inited = true;
            listener.initSuccess();
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        final boolean planned = inited && nodes != null && nodes.size() >= 2;
        main.post(() -> {
            if (planned) {
                listener.onJumpToNavigator();
            } else {
                listener.onRoutePlanFailed();
            }
        });
        return planned;
    }
}
