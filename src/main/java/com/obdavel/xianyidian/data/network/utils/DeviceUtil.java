/*
 * Reports the first entry of Build.SUPPORTED_ABIS, which Android orders by preference, or unknown
 * when none is available.
 */
package com.obdavel.xianyidian.data.network.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtil {

	/**
	 * @return CPU架构，如 arm64-v8a；取不到时返回 unknown
	 */
	public static String getCpuType() {
		String abi = null;
		if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
			abi = Build.SUPPORTED_ABIS[0];
		}
		// This also covers an empty first entry, not just a missing array.
		return TextUtils.isEmpty(abi) ? "unknown" : abi;
	}
}
