/*
 * Posts a station report to /report/station and reads the reply as BaseModel<StationError>. The
 * constructor copies each field of a StationError into a request parameter and adds the type. It
 * also joins the shared PhotoCache.uploadedUrls into one comma-separated images value.
 */
package com.obdavel.xianyidian.data.network.loader;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.StationError;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;

/**
 * 站点上报（type 7：新增站点），附带已上传的照片地址
 */
public class StationErrorLoader extends HttpLoader<StationError> {

    public StationErrorLoader(StationError error, int type) {
        addRequestParams("type", String.valueOf(type));
        // state and the two coordinates are converted with String.valueOf. The other fields are
        // passed as they are held in error.
        addRequestParams("state", String.valueOf(error.state));
        addRequestParams("latitude", String.valueOf(error.latitude));
        addRequestParams("longitude", String.valueOf(error.longitude));
        addRequestParams("name", error.name);
        addRequestParams("address", error.address);
        addRequestParams("is_ground", error.is_ground);
        addRequestParams("fast_num", error.fast_num);
        addRequestParams("slow_num", error.slow_num);
        addRequestParams("open_time", error.open_time);
        addRequestParams("park_price", error.park_price);
        addRequestParams("company", error.company);
        // 上报页面先上传照片，全部得到地址后才提交站点信息
        addRequestParams("images", TextUtils.join(",", PhotoCache.uploadedUrls));
    }

    @Override
    public String getApiUrl() {
        return "/report/station";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<StationError>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
