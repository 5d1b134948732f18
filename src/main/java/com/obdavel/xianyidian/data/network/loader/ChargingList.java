/*
 * Loads one page of /pile/chargegrouplist as a ChargingListModel, with paging turned on and
 * caching turned off through the overrides. setRequestParams sends both numbers as strings, so 2
 * and 20 become page=2 and page_size=20.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ChargingListModel;

public class ChargingList extends HttpLoader<ChargingListModel>{

	@Override
	public TypeReference<?> getTypeRef() {
		return new TypeReference<BaseModel<ChargingListModel>>() {
		};
	}
	
	public void setRequestParams(int page_num,int page_size){
		addRequestParams("page",page_num+"");
		addRequestParams("page_size",page_size+"");
	}

	@Override
	public String getApiUrl() {
		return "/pile/chargegrouplist";
	}
	
	@Override
	protected boolean needPageTurn() {
		return true;
	}
	
	@Override
	protected boolean needCache() {
		return false;
	}
}
