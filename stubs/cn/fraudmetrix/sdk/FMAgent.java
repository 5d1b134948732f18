package cn.fraudmetrix.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Stand-in for Tongdun's fraudmetrix FMAgent device-fingerprint SDK (distributed privately, no
 * registry serves it). Only the members the app calls. No network: the black box is a digest of
 * the app and the device.
 */
public class FMAgent {

    public static void init(Context context, boolean isProduction) {
    }

    /**
     * 设备指纹 black box：包名、ANDROID_ID 与机型的 SHA-1
     */
    public static String onEvent(Context context) {
        String source = context.getPackageName() + "|"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(source.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
