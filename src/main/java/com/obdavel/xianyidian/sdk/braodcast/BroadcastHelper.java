/*
 * Wraps LocalBroadcastManager for two in-app actions: the static send methods post either a
 * login-state intent carrying a boolean extra or a token-invalid intent, and each live instance's
 * receiver fans every such intent out to its own listener list. The constructor registers the
 * receiver at once, so each instance has to be released to unregister it; listeners can be added
 * or removed in between.
 */
package com.obdavel.xianyidian.sdk.braodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内广播：登录、退出登录、登录失效（token 过期）。
 * 每个界面创建一个实例并注册监听，release 时注销接收器
 */
public class BroadcastHelper {

    private static final String ACTION_LOGIN_STATE = "com.obdavel.xianyidian.action.LOGIN_STATE";
    private static final String ACTION_TOKEN_INVALID = "com.obdavel.xianyidian.action.TOKEN_INVALID";
    private static final String EXTRA_LOGIN = "isLogin";

    /**
     * 广播事件监听
     */
    public interface BroadcastListener {
        void onLogin();

        void onLogout();

        void onTokenExpired();
    }

    private final Context context;
    private final List<BroadcastListener> listeners = new ArrayList<>();

    /**
     * The token-invalid action is checked first; any other intent reaching here is a login-state
     * one, where a missing extra reads as false and so counts as logout.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 复制一份，回调中增删监听不影响本次遍历
            for (BroadcastListener listener : new ArrayList<>(listeners)) {
                if (ACTION_TOKEN_INVALID.equals(intent.getAction())) {
                    listener.onTokenExpired();
                } else if (intent.getBooleanExtra(EXTRA_LOGIN, false)) {
                    listener.onLogin();
                } else {
                    listener.onLogout();
                }
            }
        }
    };

    public BroadcastHelper(Context context) {
        // Keeping the application context means the instance does not hold a screen's Activity for
        // as long as it lives.
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_STATE);
        filter.addAction(ACTION_TOKEN_INVALID);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, filter);
    }

    public void addListener(BroadcastListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BroadcastListener listener) {
        listeners.remove(listener);
    }

    /**
     * 注销接收器，之后不再收到广播
     */
    public void release() {
        // After release the receiver is not registered again, so listeners added later are never
        // called.
        listeners.clear();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 通知登录状态变化：true 登录，false 退出登录
     */
    public static void sendLoginBroadcast(Context context, boolean isLogin) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_LOGIN_STATE).putExtra(EXTRA_LOGIN, isLogin));
    }

    /**
     * 账户退出或注销后调用：通知各监听者已退出登录
     */
    public static void unregister(Context context) {
        // This only sends a login-state broadcast with false, so every registered listener's
        // onLogout runs; no receiver is unregistered here.
        sendLoginBroadcast(context, false);
    }

    /**
     * 通知登录已失效
     */
    public static void sendTokenInvalidBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TOKEN_INVALID));
    }
}
