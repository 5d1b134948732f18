/*
 * A network payload listing operators that support scan-to-charge. Each entry is a serializable
 * nested record holding only an operator name and an icon address string.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 支持扫码充电的运营商
 */
public class CarrActiveModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<CarrActive> lists;

    public static class CarrActive implements Serializable {

        private static final long serialVersionUID = 1L;
        public String carr_name;
        public String icon_light;
    }
}
