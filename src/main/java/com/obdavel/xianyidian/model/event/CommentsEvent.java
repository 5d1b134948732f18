/*
 * Carries a comment result in one of two shapes, chosen by which constructor is used.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 评论发布成功事件：账单评论带bill_id，站点评论带station_id并要求刷新
 */
public class CommentsEvent {
    private String bill_id;
    private String station_id;
    private boolean refresh;

    /**
     * Leaves station_id null and refresh false, so a receiver can recognise a bill event by its
     * non-null bill_id. The other constructor leaves bill_id null.
     */
    public CommentsEvent(String bill_id) {
        this.bill_id = bill_id;
    }

    public CommentsEvent(String station_id, boolean refresh) {
        this.station_id = station_id;
        this.refresh = refresh;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
