/*
 * Builds an ACTION_VIEW intent that hands an APK file to the system installer, choosing the URI
 * form by Android version.
 */
package com.obdavel.common.lib.log;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包工具
 */
public class ApkUtils {

    /**
     * 安装apk的Intent；7.0起经 FileProvider（授权名：包名 + ".fileprovider"）授予读权限
     */
    public static Intent getInstallIntent(Activity activity, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the intent to be started from a non-Activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
