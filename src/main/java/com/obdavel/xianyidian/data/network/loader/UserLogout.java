/*
 * Posts to /user/logout with no parameters and no getTypeRef override, so the result type is left
 * to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

public class UserLogout extends HttpLoader<BaseData> {

	@Override
	public String getApiUrl() {
		return "/user/logout";
	}

	@Override
	protected boolean isPost() {
		return true;
	}

}
