/*
 * Posts profile changes to /user/updateuserinfo. One constructor starts an empty request and the
 * other adds the head value. updateHomeAddress and updateCompanyAddress each add one location
 * taken from a RoadPlanLocationEntity.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;

/**
 * 修改用户信息：昵称（调用方添加nickname）、头像、家庭地址、公司地址
 */
public class Updateuserinfo extends HttpLoader<BaseData> {

    public Updateuserinfo() {
    }

    /**
     * @param head 已上传头像的地址
     */
    public Updateuserinfo(String head) {
        addRequestParams("head", head);
    }

    public void updateHomeAddress(RoadPlanLocationEntity entity) {
        // entity must not be null, because its fields are read directly. Home uses the key address
        // and company uses company, so both methods can add to one request without their keys
        // clashing.
        addRequestParams("address", entity.address);
        addRequestParams("home_lon", String.valueOf(entity.longitude));
        addRequestParams("home_lat", String.valueOf(entity.latitude));
    }

    public void updateCompanyAddress(RoadPlanLocationEntity entity) {
        addRequestParams("company", entity.address);
        addRequestParams("company_lon", String.valueOf(entity.longitude));
        addRequestParams("company_lat", String.valueOf(entity.latitude));
    }

    @Override
    public String getApiUrl() {
        return "/user/updateuserinfo";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
