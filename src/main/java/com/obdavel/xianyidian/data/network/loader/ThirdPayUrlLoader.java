/*
 * Asks /record/thirdpayurl for a bill's payment page address and parses
 * BaseModel<ThirdPayUrlModel>. The bill id is fixed at construction.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ThirdPayUrlModel;

/**
 * 账单的第三方支付页面地址
 */
public class ThirdPayUrlLoader extends HttpLoader<ThirdPayUrlModel> {

    public ThirdPayUrlLoader(String bill_id) {
        // This request does not override isPost, unlike RecordRepayLoader, which takes the same
        // bill_id.
        addRequestParams("bill_id", bill_id);
    }

    @Override
    public String getApiUrl() {
        return "/record/thirdpayurl";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ThirdPayUrlModel>>() {
        };
    }
}
