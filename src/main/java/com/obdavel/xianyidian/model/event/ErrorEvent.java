/*
 * An immutable message whose only payload is one final integer error code.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 错误事件，携带错误码
 */
public class ErrorEvent {
    public final int code;

    public ErrorEvent(int code) {
        this.code = code;
    }
}
