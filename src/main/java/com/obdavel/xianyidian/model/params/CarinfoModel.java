/*
 * A network payload with three platform vehicle counts, all given as strings rather than numbers,
 * so parse them before doing arithmetic.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 平台车辆统计
 */
public class CarinfoModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String vehicle_org;   // 车企数
    public String vehicle_model; // 车型数
    public String vehicle;       // 车辆数
}
