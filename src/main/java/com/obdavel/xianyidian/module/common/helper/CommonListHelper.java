package com.obdavel.xianyidian.module.common.helper;

/**
 * 列表页辅助类。NearsiteActivity 只声明了它的字段，没有调用任何成员
 */
public class CommonListHelper {
}
