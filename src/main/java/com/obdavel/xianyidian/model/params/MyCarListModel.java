/*
 * A network payload of the user's cars, each a serializable record of ids, brand and model names,
 * images, and plate and engine numbers.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 我的车辆列表
 */
public class MyCarListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<MyCarModel> lists;

    public static class MyCarModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public String id;
        public String name;       // 品牌
        public String modelname;  // 车型
        public String logo;
        public String modelimage;
        public String car_number; // 车牌号
        public String car_no;     // 发动机号
        /**
         * Any value other than 1 means the car is not the default.
         */
        public int state;         // 1为默认车辆
    }
}
