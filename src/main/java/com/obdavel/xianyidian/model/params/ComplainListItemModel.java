/*
 * One model is both a single complaint type and, through lists, the container of types, so the
 * structure can nest recursively.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 申诉类型；列表接口的lists中每项也是本类型
 */
public class ComplainListItemModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String type_id;
    public String type_val;
    public List<ComplainListItemModel> lists;
}
