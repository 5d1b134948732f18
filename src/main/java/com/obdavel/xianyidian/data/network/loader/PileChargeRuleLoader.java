/*
 * Looks up a pile and its charge rules by pile code through /pile/chargerule, and reads the reply
 * as BaseModel<ChargeRuleInfo>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ChargeRuleInfo;

/**
 * 按桩编码查询电桩及其计费规则
 */
public class PileChargeRuleLoader extends HttpLoader<ChargeRuleInfo> {

    public PileChargeRuleLoader(String pile_code) {
        // The code is the only parameter. It is set once at construction and sent as given.
        addRequestParams("pile_code", pile_code);
    }

    @Override
    public String getApiUrl() {
        return "/pile/chargerule";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ChargeRuleInfo>>() {
        };
    }
}
