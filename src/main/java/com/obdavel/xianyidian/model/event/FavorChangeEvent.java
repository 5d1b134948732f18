/*
 * Stores the given station detail reference as it is, in a public field that can be reassigned
 * after construction.
 */
package com.obdavel.xianyidian.model.event;

import com.obdavel.xianyidian.model.params.StationDetailModel;

/**
 * 站点收藏状态变化事件
 */
public class FavorChangeEvent {
    public StationDetailModel model;

    public FavorChangeEvent(StationDetailModel model) {
        this.model = model;
    }
}
