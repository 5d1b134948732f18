/*
 * Payment result with a numeric flag: setSuccess stores 1 and setFail stores 0, and 0 is also the
 * value before either is called.
 */
package com.obdavel.xianyidian.presenter.ui.change;

public class ChangePayResult extends ChangeBaseResult {

    private int payResult;

    public void setSuccess() {
        this.payResult = 1;
    }

    public void setFail() {
        this.payResult = 0;
    }


    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
