/*
 * A serializable route-plan history: a list of saved items, each with start and end points, range,
 * distance, waypoint stations, per-station details and driving policy. Identity rests only on the
 * save time, so list lookups and removals ignore every other field.
 */
package com.obdavel.xianyidian.model.params;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保存的路线规划记录，最新的在前；以JSON存入缓存
 */
public class RoadPlanHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list rather than null, so a new history can be appended to at once.
     */
    public List<RoadPlanHistoryItem> history = new ArrayList<RoadPlanHistoryItem>();

    public static class RoadPlanHistoryItem implements Serializable {

        private static final long serialVersionUID = 1L;
        public RoadPlanLocationEntity start;
        public RoadPlanLocationEntity end;
        public int maxEndurance;                     // 续航里程（公里）
        public float distance;                       // 总路程（米）
        public int stationCount;                     // 沿途充电站数
        public List<StationDetailModel> path;        // 选择的途经站点
        public Map<String, StationDetailModel> batchs; // 途经站点id -> 站点详情（桩数）
        public DrivingRoutePlanOption.DrivingPolicy policy; // 驾车策略，为空时用默认
        public long time;                            // 保存时间（毫秒）

        /**
         * 保存时间相同即为同一条记录（从缓存重新读出后也能匹配）
         */
        @Override
        public boolean equals(Object o) {
            // instanceof also rejects null, so equals(null) returns false.
            return o instanceof RoadPlanHistoryItem && ((RoadPlanHistoryItem) o).time == time;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit time the same way Long.hashCode does, so time 5 gives 5, and this
            // keeps hashCode consistent with equals.
            return (int) (time ^ (time >>> 32));
        }
    }
}
