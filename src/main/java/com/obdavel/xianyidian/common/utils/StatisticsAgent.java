/*
 * Static front end for analytics logging. Every onEvent, onEventBegin and onEventEnd overload
 * passes null for the arguments it lacks and ends in one full overload. That overload wraps the
 * event, page, pageT, map and current user id into a PostEvent and hands it to the LoggerThread
 * singleton. The three families differ only in the int given to PostEvent: 0, 1 or 2. The logger
 * is stored when the class loads, because the constructor of the eagerly created private instance
 * sets it, so no setup call is needed before use.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obdavel.xianyidian.common.logger.analysis.LoggerThread;
import com.obdavel.xianyidian.data.network.utils.NetUtil;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.event.PostEvent;
import com.obdavel.xianyidian.model.params.User;

import java.util.HashMap;

public class StatisticsAgent {
    private static LoggerThread log;
    // 创建实例时初始化 log
    private static StatisticsAgent statisticsAgent = new StatisticsAgent();

    private StatisticsAgent() {
        log = LoggerThread.getInstance();
    }

    /**
     * 设置调试模式
     */
    public static void setDebugMode(boolean isdebug) {
        log.setDebugMode(isdebug);
    }

    /**
     * Uploads only when NetUtil reports a connection; otherwise the call does nothing, and nothing
     * here retries later.
     */
    public static void uploadLog(Context context) {
        if (NetUtil.isConnected(context)) {
            log.uploadLog(context);
        }
    }

    public static void onPageStart() {
    }

    public static void onPageEnd() {
    }

    public static void onEvent(Context context) {
        // Overloads without an event argument log with a null event name.
        onEvent(context, null, null, null, null);
    }

    public static void onEvent(Context context, String event) {
        onEvent(context, event, null, null, null);
    }

    public static void onEvent(Context context, String event, String page) {
        onEvent(context, event, page, null, null);
    }

    public static void onEvent(Context context, String event, String page,
                               String pageT) {
        onEvent(context, event, page, pageT, null);
    }

    public static void onEvent(Context context, String event,
                               HashMap map) {
        onEvent(context, event, null, null, map);
    }

    public static void onEvent(Context context, String event,
                               String page, HashMap map) {
        onEvent(context, event, page, null, map);
    }

    public static void onEvent(Context context, String event, String page,
                               String pageT, HashMap map) {
        // getUid runs on each call, so the event carries the user cached at that moment, or 0 when
        // there is none.
        log.onEvent(context, new PostEvent(event, getUid(), page, pageT, 0, map));
    }

    public static void onEventBegin(Context context) {
        onEventBegin(context, null, null, null, null);
    }

    public static void onEventBegin(Context context, String event) {
        onEventBegin(context, event, null, null, null);
    }

    public static void onEventBegin(Context context, String event, String page) {
        onEventBegin(context, event, page, null, null);
    }

    public static void onEventBegin(Context context, String event, String page,
                                    String pageT) {
        onEventBegin(context, event, page, pageT, null);
    }

    public static void onEventBegin(Context context, String event,
                                    HashMap map) {
        onEventBegin(context, event, null, null, map);
    }

    public static void onEventBegin(Context context, String event,
                                    String page, HashMap map) {
        onEventBegin(context, event, page, null, map);
    }

    public static void onEventBegin(Context context, String event, String page,
                                    String pageT, HashMap map) {
        // Identical to onEvent except that the event is marked with 1.
        log.onEventBegin(context, new PostEvent(event, getUid(), page, pageT, 1, map));
    }

    public static void onEventEnd(Context context) {
        onEventEnd(context, null, null, null, null);
    }

    public static void onEventEnd(Context context, String event) {
        onEventEnd(context, event, null, null, null);
    }

    public static void onEventEnd(Context context, String event, String page) {
        onEventEnd(context, event, page, null, null);
    }

    public static void onEventEnd(Context context, String event, String page,
                                  String pageT) {
        onEventEnd(context, event, page, pageT, null);
    }

    public static void onEventEnd(Context context, String event,
                                  HashMap map) {
        onEventEnd(context, event, null, null, map);
    }

    /**
     * Unlike the matching onEvent and onEventBegin overloads, this one takes the map before the
     * page; both still reach the full overload in their usual positions.
     */
    public static void onEventEnd(Context context, String event,
                                  HashMap map, String page) {
        onEventEnd(context, event, page, null, map);
    }

    public static void onEventEnd(Context context, String event,
                                  String page, String pageT, HashMap map) {
        // End events carry 2, begin events 1 and plain events 0.
        log.onEventEnd(context, new PostEvent(event, getUid(), page, pageT, 2, map));
    }

    /**
     * Returns 0 when no user is cached or user_id is empty. A user_id that is not a decimal int
     * makes Integer.parseInt throw NumberFormatException to the caller, so the event is not
     * logged.
     */
    public static int getUid() {
        User user = UserCache.getInstance().getUser();
        int uid = 0;
        if (user != null && !TextUtils.isEmpty(user.user_id)) {
            uid = Integer.parseInt(user.user_id);
        }
        return uid;
    }
}
