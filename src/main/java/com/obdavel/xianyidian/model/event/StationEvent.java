/*
 * An immutable message carrying one pager position, set in the constructor and only read back.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 站点详情页切换页签事件
 */
public class StationEvent {
    private int positionPager;

    public StationEvent(int positionPager) {
        this.positionPager = positionPager;
    }

    public int getPositionPager() {
        return positionPager;
    }
}
