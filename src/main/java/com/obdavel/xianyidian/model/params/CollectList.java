/*
 * A network payload of the user's favourite stations, held in a list named info rather than lists.
 * Each serializable entry holds station facts, picture links and a nested record counting free
 * fast and slow piles.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏站点
 */
public class CollectList extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<CollectStationInfo> info;

    public static class CollectStationInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String station_id;
        public String title;
        public int carrier_id;
        public int fast_num;
        public int slow_num;
        public String open_time;
        public int is_ground;       // 0无标识，1地上，2地下，3地上地下
        public List<String> pics;
        /**
         * Not initialised, so it is null unless set; check it before reading the free counts.
         */
        public FreeState free_state; // 空闲桩数
    }

    public static class FreeState implements Serializable {

        private static final long serialVersionUID = 1L;
        public int free_quick_num;
        public int free_slow_num;
    }
}
