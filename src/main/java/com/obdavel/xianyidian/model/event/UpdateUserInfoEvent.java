package com.obdavel.xianyidian.model.event;

/**
 * 用户信息已更新事件
 */
public class UpdateUserInfoEvent {
}
