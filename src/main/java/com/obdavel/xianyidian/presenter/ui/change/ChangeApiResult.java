/*
 * Read-only holder of four authorization strings: operatorId, timestamp, data and sign. It has
 * getters but no setters or constructor, so its fields are filled from outside the class.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 换电登录/注册返回的授权参数，拼到换电H5地址上
 */
public class ChangeApiResult extends BaseData {

    private String operatorId;
    private String timestamp;
    private String data;
    private String sign;

    public String getOperatorId() {
        return operatorId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}
