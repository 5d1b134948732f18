/*
 * An immutable wrapper around one selected point, stored as given; the constructor does not check
 * for null.
 */
package com.obdavel.xianyidian.model.event;

import com.obdavel.xianyidian.model.params.PointInfo;

/**
 * 搜索结果选中事件
 */
public class SearchResultEvent {
    private PointInfo info;

    public SearchResultEvent(PointInfo info) {
        this.info = info;
    }

    public PointInfo getInfo() {
        return info;
    }
}
