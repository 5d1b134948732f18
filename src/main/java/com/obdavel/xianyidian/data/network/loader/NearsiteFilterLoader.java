/*
 * Builds a paged, filtered nearby-station query for /station/nearsitefilter and parses the reply
 * as BaseModel<NearsiteListModel>. setRequestParams turns every filter and both coordinate pairs
 * into string parameters. The position pair (lng, lat) and the map-centre pair (center_lng,
 * center_lat) are sent as separate parameters.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.NearsiteListModel;

/**
 * 按筛选条件查询附近站点，按距离或其他方式排序
 */
public class NearsiteFilterLoader extends HttpLoader<NearsiteListModel> {

    /**
     * @param lng         当前位置经度
     * @param lat         当前位置纬度
     * @param center_lng  地图中心经度
     * @param center_lat  地图中心纬度
     * @param is_ground   0不限，1地上，2地下，3地上和地下
     * @param carr_ids    运营商id，逗号分隔
     */
    public void setRequestParams(int page_num, int page_size, double lng, double lat, double center_lng,
                                 double center_lat, int sort_type, int is_network, int is_free, int is_fast,
                                 int is_slow, int is_ground, String special_type, String carr_ids) {
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
        // String.valueOf writes the double in Java's default form, so 121.4737 becomes "121.4737".
        addRequestParams("lng", String.valueOf(lng));
        addRequestParams("lat", String.valueOf(lat));
        addRequestParams("center_lng", String.valueOf(center_lng));
        addRequestParams("center_lat", String.valueOf(center_lat));
        // The sort and filter integers are sent unchanged as decimal text, so is_ground 3 becomes
        // "3". No range check is done here.
        addRequestParams("sort_type", String.valueOf(sort_type));
        addRequestParams("is_network", String.valueOf(is_network));
        addRequestParams("is_free", String.valueOf(is_free));
        addRequestParams("is_fast", String.valueOf(is_fast));
        addRequestParams("is_slow", String.valueOf(is_slow));
        addRequestParams("is_ground", String.valueOf(is_ground));
        // special_type is passed through as given, without the null-to-empty substitution used for
        // carr_ids below.
        addRequestParams("special_type", special_type);
        // 同一个loader会被重复使用，未选运营商时发送空串以覆盖上一次的值
        addRequestParams("carr_ids", carr_ids == null ? "" : carr_ids);
    }

    @Override
    public String getApiUrl() {
        return "/station/nearsitefilter";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<NearsiteListModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        // Returns true to mark this query as paged for the base class.
        return true;
    }
}
