/*
 * Names four permission kinds: location, camera, phone calls, file access.
 */
package com.obdavel.xianyidian.common.utils;

public enum PermissionType {

    /**
     * 定位
     */
    LOCATION,

    /**
     * 相机
     */
    CAMERA,

    /**
     * 电话
     */
    CALL,

    /**
     * 读写文件
     */
    FILE
}
