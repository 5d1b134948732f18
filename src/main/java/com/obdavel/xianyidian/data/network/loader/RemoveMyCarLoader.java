/*
 * Posts to /car/removecar. The one-argument constructor sends only id, while the three-argument
 * one adds carid and mid to the same endpoint.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 移除我的车辆；带carid、mid时改为把该车换成所选品牌车型
 */
public class RemoveMyCarLoader extends HttpLoader<BaseData> {

    public RemoveMyCarLoader(String id) {
        addRequestParams("id", id);
    }

    public RemoveMyCarLoader(String id, String carid, String mid) {
        addRequestParams("id", id);
        // Only this constructor adds carid and mid, which is what separates the two request forms.
        addRequestParams("carid", carid);
        addRequestParams("mid", mid);
    }

    @Override
    public String getApiUrl() {
        return "/car/removecar";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
