/*
 * Fields read by RoutePlanSearch; policy defaults to ECAR_TIME_FIRST and passBy(null) stores an
 * empty list.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's DrivingRoutePlanOption (the SDK is not served).
 */
public class DrivingRoutePlanOption {

    /** 驾车策略：躲避拥堵、最短距离、较少费用、时间优先 */
    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_DIS_FIRST, ECAR_FEE_FIRST, ECAR_TIME_FIRST
    }

    PlanNode from;
    PlanNode to;
    List<PlanNode> passBy = new ArrayList<>();
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy == null ? new ArrayList<PlanNode>() : passBy;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
