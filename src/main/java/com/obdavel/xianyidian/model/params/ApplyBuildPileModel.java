/*
 * A network payload extending the shared base type; the applicant count arrives as a string, while
 * the apply id is an int.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 申请建桩结果
 */
public class ApplyBuildPileModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String nums; // 已申请建桩人数
    public int apply_id; // 建桩意向点id
}
