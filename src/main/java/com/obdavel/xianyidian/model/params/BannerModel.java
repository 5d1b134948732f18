/*
 * A network payload of banner entries, each a serializable nested record with title, image, link,
 * description and popup rule.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 广告/活动列表
 */
public class BannerModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<Banner> lists;

    public static class Banner implements Serializable {

        private static final long serialVersionUID = 1L;
        public String title;
        public String banurl;     // 图片地址
        public String details;    // 详情链接
        public String desc;       // 描述，"消费券"时打开优惠券页
        /**
         * The start time in seconds is kept as a string, so parse it before comparing.
         */
        public String start_time; // 开始时间（秒）
        public int push;          // 弹出方式：1只弹一次，2每天一次，3每次
    }
}
