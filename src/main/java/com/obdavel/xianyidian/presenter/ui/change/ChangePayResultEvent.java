/*
 * Event carrying one of three payment outcomes: success, cancel or fail. The outcome can be
 * replaced after construction, and it may be null.
 */
package com.obdavel.xianyidian.presenter.ui.change;

public class ChangePayResultEvent {

    private PayResult result;

    public ChangePayResultEvent(PayResult result) {
        this.result = result;
    }

    public PayResult getResult() {
        return result;
    }

    public void setResult(PayResult result) {
        this.result = result;
    }

    public enum PayResult {
        SUCCESS,
        CANCEL,
        FAIL
    }
}
