/*
 * A serializable price record pairing a time range string with per-period price items reused from
 * the station detail model.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;
import java.util.List;

/**
 * 一段时间区间的电价；items为各时段的电价，多于一段时为分时（峰谷平）电价
 */
public class ElecPrices implements Serializable {

    private static final long serialVersionUID = 1L;

    public String section; // 时间区间
    public List<StationDetailModel.ElecTimePrice> items;
}
