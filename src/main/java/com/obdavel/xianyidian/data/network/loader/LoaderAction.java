package com.obdavel.xianyidian.data.network.loader;

import com.loopj.android.http.RequestParams;

/**
 * 网络请求协议的动作：加载、翻页、设置监听器
 *
 * @param <T> 返回数据类型
 */
public interface LoaderAction<T> {

	/** 请求参数 */
	RequestParams getParams();

	/** 设置网络加载监听器 */
	void setLoadListener(LoaderListener<T> listener);

	/** 加载首页 */
	void reload();

	/** 向前翻页 */
	void getNext();

	/** 向后翻页 */
	void getUp();
}
