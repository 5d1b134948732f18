/*
 * Holds the search page's site list. Each NearsiteModel is one site with its position, distance,
 * pile counts by kind, rating, operator and status fields.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 用于搜索页的列表数据
 *
 */
public class NearsiteListModel extends BaseData {

    private static final long serialVersionUID = 1311547715277633900L;

    /**
     * Null or empty when the server returns no sites; callers should check before iterating.
     */
    public List<NearsiteModel> lists;

    public static class NearsiteModel implements Serializable {

        private static final long serialVersionUID = 112782693042500546L;
        public String site_id;
        public String site_name;
        public String type;
        /**
         * Longitude and latitude are separate doubles, and the string location field is kept as
         * well, so callers choose which form to read.
         */
        public double longitude;
        public double latitude;
        public float distance;
        public int free_num;
        public int quick_num;
        public int slow_num;
        public int work_num;
        public float score;
        public String carrier_name;
        public String carr_id;
        public String sitepics;
        public String open_time;
        public String pay_model;
        public String carrier_icon;
        public String elect_index;
        public String is_online;
        public String is_network;
        public String location;
        /**
         * An int flag, while the similar is_online and is_network fields are strings.
         */
        public int is_ground; // 是否为地下 int
    }
}
