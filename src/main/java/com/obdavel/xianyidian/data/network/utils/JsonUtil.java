/*
 * Holds one static Jackson ObjectMapper, configured once in the static block before any caller can
 * obtain it.
 */
package com.obdavel.xianyidian.data.network.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 接口数据解析用的ObjectMapper，全局共用一个
 */
public class JsonUtil {

	private static final ObjectMapper mMapper = new ObjectMapper();

	static {
		// 接口可能返回模型中没有的字段，忽略它们
		mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Every caller shares this instance, so no caller should reconfigure it.
	 */
	public static ObjectMapper getMapper() {
		return mMapper;
	}
}
