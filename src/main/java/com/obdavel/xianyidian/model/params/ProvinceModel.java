/*
 * A plain bean at the top of the region picker: a province name with its cities, and each city
 * holds its districts in turn.
 */
package com.obdavel.xianyidian.model.params;

import java.util.List;

/**
 * 省（省市区选择数据）
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
