/*
 * Posts a comment on a station, on a bill, or on a charging session that has no bill yet. Each
 * constructor adds its own keys, then the shared tag, text, score and optional location through
 * addCommentParams. The overloads differ only in parameter count: seven, eight and six. tag is
 * first in the bill and session forms but second in the station form, so swapped string arguments
 * still compile.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.baidu.location.BDLocation;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 发布评论：对站点、对账单或对充电会话
 */
public class CommentPublish extends HttpLoader<BaseData> {

    /**
     * 评论站点
     */
    public CommentPublish(String station_id, String tag, String anonymous, String parent_id,
                          String comment, int score, BDLocation location) {
        addRequestParams("station_id", station_id);
        addRequestParams("anonymous", anonymous);
        addRequestParams("parent_id", parent_id);
        addCommentParams(tag, comment, score, location);
    }

    /**
     * 评论账单
     */
    public CommentPublish(String tag, String pile_id, String bill_id, String anonymous, String parent_id,
                          String comment, int score, BDLocation location) {
        addRequestParams("pile_id", pile_id);
        addRequestParams("bill_id", bill_id);
        addRequestParams("anonymous", anonymous);
        addRequestParams("parent_id", parent_id);
        addCommentParams(tag, comment, score, location);
    }

    /**
     * 评论充电会话（尚未生成账单）
     */
    public CommentPublish(String tag, String pile_id, String session_id, String comment, int score,
                          BDLocation location) {
        addRequestParams("pile_id", pile_id);
        addRequestParams("session_id", session_id);
        addCommentParams(tag, comment, score, location);
    }

    /**
     * Shared by all three constructors so the common fields are built the same way; score goes out
     * as decimal text, so 4 becomes "4".
     */
    private void addCommentParams(String tag, String comment, int score, BDLocation location) {
        addRequestParams("tag", tag);
        addRequestParams("comment", comment);
        addRequestParams("score", String.valueOf(score));
        // 没有定位时不发送经纬度
        if (location != null) {
            // Coordinates use Double.toString formatting, so a whole value appears as "116.0" and
            // very small values switch to exponent form.
            addRequestParams("lng", String.valueOf(location.getLongitude()));
            addRequestParams("lat", String.valueOf(location.getLatitude()));
        }
    }

    @Override
    public String getApiUrl() {
        return "/comment/publish";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
