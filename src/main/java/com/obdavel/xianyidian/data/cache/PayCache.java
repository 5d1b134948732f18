/*
 * Process-wide singleton that carries the payment in progress from the screen that starts it to
 * the result screen. Every field is public and mutable, and no code here clears it, so a reader
 * sees whatever the last payment flow set.
 */
package com.obdavel.xianyidian.data.cache;

import com.obdavel.xianyidian.model.params.RecordListModel;

/**
 * 支付过程中的临时数据，供支付结果页（WXPayEntryActivity）读取
 */
public class PayCache {

    /** 支付动作标识（102押金，103换电等） */
    public int payAction;
    /** 正在支付的账单 */
    public RecordListModel.BillInfo billInfo;
    public String money;
    public String electricity;
    public String time;
    public String sid;

    private static class SingletonInstance {
        private static final PayCache mInstance = new PayCache();
    }

    public static PayCache getInstance() {
        return SingletonInstance.mInstance;
    }

    private PayCache() {
    }

    public void setPayAction(int payAction) {
        this.payAction = payAction;
    }

    public void setBillInfo(RecordListModel.BillInfo billInfo) {
        this.billInfo = billInfo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
