/*
 * Answers whether a network connection is active, either for the application context or for a
 * given context.
 */
package com.obdavel.xianyidian.data.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdavel.xianyidian.presenter.app.YdApplication;

/**
 * 网络状态
 */
public class NetUtil {

	/**
	 * @return 当前是否有可用网络（应用上下文）
	 */
	public static boolean isNetworkAvailable() {
		return isConnected(YdApplication.getAppContext());
	}

	/**
	 * @return 是否已连接网络
	 */
	public static boolean isConnected(Context context) {
		// Each lookup here can yield null: the context, the service and the active network. Any of
		// them being null ends in false rather than an exception.
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
