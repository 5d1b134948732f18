/*
 * show posts to the main looper, where one static Toast, created on first use from SdkManager's
 * Application, has its text replaced and is shown again.
 */
package com.obdavel.xianyidian.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obdavel.xianyidian.sdk.SdkManager;

/**
 * 全局 Toast：复用一个实例，新消息替换正在显示的消息；可在任意线程调用
 */
public class ToastUtil {

    /**
     * Every read and write of sToast happens inside a Runnable run by this main-thread handler, so
     * the field is only touched from one thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void show(final String msg) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    sToast = Toast.makeText(SdkManager.getApplication(), "", Toast.LENGTH_SHORT);
                }
                sToast.setText(msg);
                sToast.show();
            }
        });
    }
}
