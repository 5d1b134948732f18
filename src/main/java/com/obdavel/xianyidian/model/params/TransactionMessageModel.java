/*
 * Holds a list of transaction messages and can turn any one of them into a
 * RecordListModel.BillInfo. Each TransactionMsg mirrors most of the bill fields. toBillInfo builds
 * a fresh BillInfo and copies them across one by one, so no shared state is kept between the two
 * objects apart from the price_desc list reference.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 交易消息
 */
public class TransactionMessageModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<TransactionMsg> lists;

    public static class TransactionMsg implements Serializable {

        private static final long serialVersionUID = 1L;
        public int status;         // 2已支付，4已退款，5保证金退款，6保证金缴纳，11-13申诉
        public String bill_id;
        public String title;
        public long date;          // 秒
        public int payType;
        public String money;
        public String electory;
        public double cost_time;   // 秒
        public String reason;      // 退款原因
        public String bill_snum;
        public String carrierName;
        public int is_complain;
        public int is_complain_finish;
        /**
         * Uses the price breakdown type from RecordListModel.BillInfo, so toBillInfo can hand the
         * list over without converting it.
         */
        public List<RecordListModel.BillInfo.PriceDesc> price_desc;

        /**
         * 转为账单信息，用于打开账单详情
         */
        public RecordListModel.BillInfo toBillInfo() {
            // Fields are assigned one by one, and reason is not among them. A field added to both
            // classes is not carried over unless a line is added here. price_desc is assigned by
            // reference, so a change made through either object shows in both.
            RecordListModel.BillInfo bill = new RecordListModel.BillInfo();
            bill.bill_id = bill_id;
            bill.title = title;
            bill.date = date;
            bill.payType = payType;
            bill.money = money;
            bill.electory = electory;
            bill.cost_time = cost_time;
            bill.status = status;
            bill.bill_snum = bill_snum;
            bill.carrierName = carrierName;
            bill.is_complain = is_complain;
            bill.is_complain_finish = is_complain_finish;
            bill.price_desc = price_desc;
            return bill;
        }
    }
}
