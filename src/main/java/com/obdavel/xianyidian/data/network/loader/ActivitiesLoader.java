/*
 * Requests the activity and banner list for one placement type, chosen in the constructor, and
 * parses the reply as BaseModel of BannerModel.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.BannerModel;

/**
 * 活动/广告位列表，type：2地图顶部横幅，3地图弹窗，4首页横幅，11科普知识，12充电指南，13我的页头图
 */
public class ActivitiesLoader extends HttpLoader<BannerModel> {

    public ActivitiesLoader(int type) {
        // The int type goes out as decimal text, so type 4 is sent as "4".
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/app/activities";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<BannerModel>>() {
        };
    }
}
