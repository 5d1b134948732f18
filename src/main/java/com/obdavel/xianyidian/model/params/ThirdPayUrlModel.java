/*
 * Holds one public url field and no behaviour, and callers read it directly.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 第三方支付页面地址
 */
public class ThirdPayUrlModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String url;
}
