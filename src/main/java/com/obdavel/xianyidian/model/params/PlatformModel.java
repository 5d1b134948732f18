/*
 * A network payload with one integer flag, where any value other than 1 means no.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 是否平台数据用户
 */
public class PlatformModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public int is_platform_user; // 1是
}
