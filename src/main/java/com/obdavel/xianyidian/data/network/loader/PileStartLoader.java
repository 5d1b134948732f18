/*
 * Posts to /pile/start and reads the reply as BaseModel<PileStatus>. The constructor fixes
 * pile_id, and setRequestParams adds the step type and the session id.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PileStatus;

/**
 * 开启充电
 */
public class PileStartLoader extends HttpLoader<PileStatus> {

    public PileStartLoader(String pile_id) {
        addRequestParams("pile_id", pile_id);
    }

    /**
     * @param type 0发起开启请求，1用上次返回的sid查询开启结果
     * @param sid  充电会话id，为null时不发送
     */
    public void setRequestParams(int type, String sid) {
        // The constructor alone adds only pile_id, so setRequestParams must run before sending for
        // type to be present. For example, setRequestParams(0, null) adds type=0 and a null sid.
        addRequestParams("type", String.valueOf(type));
        addRequestParams("sid", sid);
    }

    @Override
    public String getApiUrl() {
        return "/pile/start";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<PileStatus>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
