/*
 * A network payload carrying one integer count of bound phone numbers, which defaults to 0.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 挪车绑定的手机号数量
 */
public class BindPhoneNumsModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public int bindphone_nums;
}
