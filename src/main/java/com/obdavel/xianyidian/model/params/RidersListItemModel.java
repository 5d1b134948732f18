/*
 * One model acts as both a rider activity and, through lists, its container; start and end are
 * long seconds, and state tells ended from running.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 车友活动；列表接口的lists中每项也是本类型
 */
public class RidersListItemModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String title;
    public String banurl;
    public String details;    // 详情链接
    public long start_time;   // 秒
    public long end_time;     // 秒
    public int state;         // 0已结束，1进行中
    public List<RidersListItemModel> lists;
}
