/*
 * A plain bean for the city level of a province, city and district picker: a name plus its
 * districts, read and written through getters and setters. Unlike the network models, it is not
 * serializable.
 */
package com.obdavel.xianyidian.model.params;

import java.util.List;

/**
 * 市（省市区选择数据）
 */
public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
