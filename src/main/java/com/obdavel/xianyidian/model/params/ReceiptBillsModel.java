/*
 * A network payload of the charge bills inside one invoice, each a serializable record of station,
 * operator, time, energy, duration and amount.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 发票包含的充电账单
 */
public class ReceiptBillsModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<ReceiptBillInfo> lists;

    public static class ReceiptBillInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String title;        // 站点名称
        public String carrierName;
        public String carrier_icon;
        public long create_time;    // 秒
        public String electory;
        /**
         * For example, 90 means one and a half minutes.
         */
        public int cost_time;       // 秒
        public String money;
    }
}
