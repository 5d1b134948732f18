package com.obdavel.xianyidian.data.network.loader;

/**
 * 网络加载监听器
 *
 * @param <T> 返回数据类型
 */
public interface LoaderListener<T> {

	/**
	 * 加载完成
	 *
	 * @param pageflag 翻页标志（BaseProtocol.PAGE_FLAG_*）
	 * @param obj      解析得到的数据
	 */
	void onLoadEnd(int pageflag, T obj);

	/**
	 * 加载失败
	 *
	 * @param pageflag 翻页标志
	 * @param errCode  错误码（接口ret或http状态码）
	 * @param errMsg   错误信息
	 */
	void onLoadError(int pageflag, int errCode, String errMsg);
}
