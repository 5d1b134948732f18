/*
 * A network payload listing bills that can be invoiced, together with the yuan amounts for the
 * minimum invoice, free postage and the postage fee. Each bill is a serializable nested item that
 * keeps a local selection flag next to its server fields.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 可开发票的充电账单列表
 */
public class ApplyInvoiceList extends BaseData {

    private static final long serialVersionUID = 1L;

    public int lowestmoney; // 最低开票金额（元）
    public int postmoney;   // 包邮金额（元）
    public int postage;     // 邮费（元）
    public List<InvoiceItem> lists;

    public static class InvoiceItem implements Serializable {

        private static final long serialVersionUID = 1L;
        public String bill_id;
        public String title;        // 站点名称
        public String carrierName;  // 运营商名称
        public String carrier_icon;
        /**
         * Seconds, so multiply by 1000 before building a millisecond-based Java date.
         */
        public long create_time;    // 时间戳（秒）
        public String electory;     // 电量
        /**
         * For example, 3725 means 1 h 2 min 5 s.
         */
        public int cost_time;       // 时长（秒）
        public String money;        // 金额（元）

        /** 列表中是否选中，本地状态 */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
