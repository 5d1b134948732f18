/*
 * Adds the current user's cookie from UserCache to every request, leaving the URL, parameters and
 * response type to subclasses.
 */
package com.obdavel.xianyidian.data.network;

import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.model.BaseData;

public abstract class HttpLoader<T extends BaseData> extends BaseProtocol<T> {
	@Override
	protected String getCookie() {
		return UserCache.getInstance().getCookie();
	}
}
