/*
 * Requests /app/version and parses the reply as a VersionInfo wrapped in BaseModel; the
 * constructor fixes system=1 as the only parameter this class adds.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.VersionInfo;

public class AppVersion extends HttpLoader<VersionInfo>{

	public AppVersion() {
		addRequestParams("system", "1");
	}
	
	@Override
	public String getApiUrl() {
		return "/app/version";
	}

	@Override
	public TypeReference<?> getTypeRef() {
		return new TypeReference<BaseModel<VersionInfo>>(){};
	}
}
