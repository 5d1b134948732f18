package com.obdavel.xianyidian.model.entity;

/**
 * 车辆添加/修改成功事件
 */
public class AddCarModelEvent {
}
