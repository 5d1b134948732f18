/*
 * A network payload of community search hits, each a serializable record naming the community, its
 * area, its property manager and a list of qualification labels.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * E社区（可建桩小区）搜索结果
 */
public class CommunityModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<CommunityItemModel> lists;

    public static class CommunityItemModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public String village;       // 小区名称
        public String area;          // 区域
        public String property;      // 物业
        public List<String> quality; // 资质标签
    }
}
