/*
 * A network payload of invoice history. Each serializable record holds id, amount, creation time
 * in seconds, state code, tracking number and signer.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 开票历史
 */
public class ReceiptListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<ReceiptInfo> lists;

    public static class ReceiptInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String receipt_id;
        public String money;
        public long create_time;     // 秒
        public int state;            // 0待审核，1待开票，2发票中，3已发出...
        public String express_nums;  // 快递单号
        public String user_man;      // 签收人
    }
}
