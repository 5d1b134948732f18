/*
 * A network payload with the count of people asking for a pile, kept as a string, and the map
 * coordinates of each desire point as latitude and longitude doubles.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 建桩意愿点
 */
public class DesireModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String nums; // 需要建桩的人数
    public List<DesireList> lists;

    public static class DesireList implements Serializable {

        private static final long serialVersionUID = 1L;
        public double latitude;
        public double longitude;
    }
}
