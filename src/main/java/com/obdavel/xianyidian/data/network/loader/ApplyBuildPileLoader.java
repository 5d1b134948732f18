/*
 * Submits a charging-pile construction application as a POST and parses the reply as BaseModel of
 * ApplyBuildPileModel. One constructor joins an existing intended site by apply_id with only
 * contact data. The other also sends company type, city, address and coordinates.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ApplyBuildPileModel;

/**
 * 申请建桩，type：0个人，1企业
 */
public class ApplyBuildPileLoader extends HttpLoader<ApplyBuildPileModel> {

    /**
     * 参与已有的建桩意向点
     */
    public ApplyBuildPileLoader(int type, String name, String tel, String code, String apply_id) {
        // type is sent as decimal text: 0 becomes "0" and 1 becomes "1".
        addRequestParams("type", String.valueOf(type));
        addRequestParams("name", name);
        addRequestParams("tel", tel);
        addRequestParams("code", code);
        addRequestParams("apply_id", apply_id);
    }

    public ApplyBuildPileLoader(int type, String company_type, String city, String address, String name,
                                String tel, String code, String lng, String lat, String apply_id) {
        addRequestParams("type", String.valueOf(type));
        addRequestParams("company_type", company_type);
        addRequestParams("city", city);
        addRequestParams("address", address);
        addRequestParams("name", name);
        addRequestParams("tel", tel);
        addRequestParams("code", code);
        // Coordinates arrive as strings and are passed through without parsing or range checks.
        addRequestParams("lng", lng);
        addRequestParams("lat", lat);
        // apply_id为null时不发送
        addRequestParams("apply_id", apply_id);
    }

    @Override
    public String getApiUrl() {
        return "/build/apply";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ApplyBuildPileModel>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
