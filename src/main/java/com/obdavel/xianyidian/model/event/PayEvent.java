/*
 * An immutable message with one refresh flag, fixed by the constructor; there is no setter.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 支付完成事件
 */
public class PayEvent {
    private boolean refresh;

    public PayEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
