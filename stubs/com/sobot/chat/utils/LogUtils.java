package com.sobot.chat.utils;

/**
 * Stand-in for the Sobot SDK's LogUtils. Only the member the app calls.
 */
public class LogUtils {

    public static void d(String msg) {
        android.util.Log.d("sobot_log", msg);
    }
}
