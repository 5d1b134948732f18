/*
 * A network payload of the user's pile-building applications, each a serializable record with
 * address, coordinates, creation time, kind and state.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 建桩申请记录
 */
public class HopeApplyRecordListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<HopeApplyRecordModel> lists;

    public static class HopeApplyRecordModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public String community_detail; // 地址
        public double latitude;
        public double longitude;
        /**
         * Seconds; for example, 1000 here means 1000000 ms for a Java date.
         */
        public long create_time;        // 申请时间（秒）
        public int type;                // 0小区，1企业
        public int state;               // 处理状态
    }
}
