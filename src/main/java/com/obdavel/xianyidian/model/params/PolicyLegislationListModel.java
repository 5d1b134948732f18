/*
 * A network payload wrapping a list of news entries; the list stays null unless it is set.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 政策法规/行业资讯列表
 */
public class PolicyLegislationListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<PolicyLegislationListItemModel> lists;
}
