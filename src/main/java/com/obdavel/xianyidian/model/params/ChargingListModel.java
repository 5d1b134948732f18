/*
 * Holds the list of piles that are charging right now. Each Pile carries its ids, pile code, start
 * flag and live readings.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Function:充电中图列表
 *
 */
public class ChargingListModel extends BaseData {

    private static final long serialVersionUID = 679392111114055679L;

    public List<Pile> list;

    public static class Pile implements Serializable{

        private static final long serialVersionUID = 6398600837402144082L;
        public String pile_id;
        public String sid;
        /**
         * SOC and voltage come in as strings here, unlike the int soc in ChargeRuleInfo, so
         * callers must parse them before doing any maths.
         */
        public String soc;
        public String voltage;
        public int is_starting;
        public String pile_code;

    }

}
