/*
 * An immutable message holding one refresh flag, which the constructor sets and only the getter
 * reads.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 申诉提交事件
 */
public class ComplainEvent {
    private boolean refresh;

    public ComplainEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
