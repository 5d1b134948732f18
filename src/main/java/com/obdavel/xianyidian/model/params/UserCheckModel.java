/*
 * Holds a single msg string from the phone check, with no behaviour.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 手机号校验（发送验证码）结果
 */
public class UserCheckModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String msg;
}
