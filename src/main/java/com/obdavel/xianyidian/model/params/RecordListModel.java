/*
 * Holds one page of charging bills: the total count, a next-page flag and the BillInfo entries.
 * The UNDONE to REFUND constants are the values of BillInfo.status. Each bill may also carry a fee
 * breakdown as a PriceDesc list.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

public class RecordListModel extends BaseData {

    private static final long serialVersionUID = 679392111114055679L;

    public int total_num;    // int,总条数
    /**
     * An int flag, not a boolean. Callers read it to decide whether to ask for another page.
     */
    public int has_next;  // Int 是否有下一页面
    public List<BillInfo> list;

    /**
     * Match the status codes listed on BillInfo.status: 1 not finished, 2 finished, 3 failed, 4
     * refund in progress.
     */
    public static final int UNDONE = 1;
    public static final int DONE = 2;
    public static final int FAILED = 3;
    public static final int REFUND = 4;


    /**
     * One bill. Money and energy fields are strings, while date and cost_time are doubles, so
     * callers must format each kind their own way.
     */
    public static class BillInfo implements Serializable{

        private static final long serialVersionUID = 6398600837402144082L;

        public String bill_id;
        public String bill_snum;
        public String pile_id;
        public String sid;
        public String title;
        public String station_pic;
        public String money;//总费用
        public String group_money;//团购（拼团）总费用
        public String group_sale_money;//团购（拼团）优惠总费用
        /**
         * A timestamp held as a double; callers must convert it to a long before using it as a
         * date.
         */
        public double date;//时间（时间戳）03-08 12:30
        public double cost_time;//时长 不保留小数
        public String electory;//电量 不保留小数
        public int status;//订单状态（1未完成，2已完成，3失败，4退款中）int
        public int to_pay;//是否需要支付（1需要，0不需要）int  d
        public int is_comment;//是否评论（0无,1有）int
        public int is_complain;//是否申诉（0无,1有）int
        public int is_complain_finish;//是否申诉（0无,1有）int
        public int is_group;
        public List<PriceDesc> price_desc;// 费用详情
        public String carrierName; //运营商名称
        public int payType; //支付方式： 1表示运营商其他支付方式，2表示微信，3表示支付宝，4表示其他,0表示没有支付
        public String session_id;//聊天Id
        public String carrier_id;//运营商id
        public String carrier_icon;


        /**
         * Leaves out group_money, group_sale_money, to_pay, is_group, carrier_id and carrier_icon,
         * so log output does not show group-buy prices or whether payment is due.
         */
        @Override
        public String toString() {
            return "BillInfo{" +
                    "bill_id='" + bill_id + '\'' +
                    ", bill_snum='" + bill_snum + '\'' +
                    ", pile_id='" + pile_id + '\'' +
                    ", sid='" + sid + '\'' +
                    ", title='" + title + '\'' +
                    ", station_pic='" + station_pic + '\'' +
                    ", money='" + money + '\'' +
                    ", date=" + date +
                    ", cost_time=" + cost_time +
                    ", electory='" + electory + '\'' +
                    ", status=" + status +
                    ", is_comment=" + is_comment +
                    ", is_complain=" + is_complain +
                    ", is_complain_finish=" + is_complain_finish +
                    ", price_desc=" + price_desc +
                    ", carrierName='" + carrierName + '\'' +
                    ", payType=" + payType +
                    ", session_id='" + session_id + '\'' +
                    '}';
        }

        /**
         * One line of the fee breakdown. time_used may be empty and time_price may be missing,
         * depending on the operator.
         */
        public static class PriceDesc implements Serializable{
            private static final long serialVersionUID = -7314309144410563570L;
            public String time_used;// string 字段为xx:xx （部分运营商不提供时间 则该字段为空）
            public float money;//float 费用
            public String time_price;//部分运营商在充电中没有这个字段

        }

    }

}
