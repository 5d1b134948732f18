package com.obdavel.xianyidian.model.event;

/**
 * 刷新全部站点数据事件
 */
public class RefreshAllStationsEvent {
}
