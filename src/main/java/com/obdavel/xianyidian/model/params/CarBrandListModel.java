/*
 * A network payload holding a two-level catalogue of brands, where each brand owns its list of car
 * models. Both levels are serializable nested classes with string ids.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆品牌及车型列表
 */
public class CarBrandListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<CarBrandModel> lists;

    public static class CarBrandModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
        public String logo;
        public String chr;  // 品牌拼音首字母
        /**
         * Not initialised here, so it is null unless set; check it before iterating.
         */
        public List<CarModel> carmodels;
    }

    public static class CarModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public String id;
        public String modelname;
    }
}
