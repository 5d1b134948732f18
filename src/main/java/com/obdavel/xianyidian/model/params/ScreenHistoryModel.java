/*
 * Holds a saved set of screen-filter choices: operator ids, selection maps and id lists, on/off
 * flags for each filter and the sort and source types.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ScreenHistoryModel implements Serializable{
    //免费，快充，慢充，下线，超低价，支付，充电模式（1独占，2共享），
    public String carr_ids;//运营商id
    
    /**
     * Keys and values are ints, and ids below holds the matching selection indices in the range 1
     * to 6.
     */
    public Map<Integer, Integer> selMap;//1~6
    
    public Map<Integer, Integer> selMapChange;//下线充电桩列表
    
    public List<Integer> ids;//1~6
    
    public List<Integer> changeIds;//下线充电桩列表
    
    public boolean free;
    
    public boolean fast;
    
    public boolean slow;
    
    public boolean overground;
    
    public boolean underground;
    
    public boolean discount;
    
    public boolean pay;
    
    public boolean online;
    
    public boolean network;
    
    public int sortType;
    
    public int fromType;
    
    /**
     * Three flags joined by underscores; the default "0_0_0" means none of the three options is
     * selected.
     */
    public String special_type = "0_0_0";//0支持预约,1_支持协议充电，1_支持选择电池,默认是0_0_0
}
