/*
 * Enumerates three logger event kinds; declaration order fixes each ordinal.
 */
package com.obdavel.xianyidian.common.logger.bean;

/**
 * 事件类型
 */

public enum EventType {
    SETTING,
    SAVELOG,
    UPLOAD_LOG
}
