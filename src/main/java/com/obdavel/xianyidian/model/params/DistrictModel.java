/*
 * A plain bean holding only a district name, the leaf level of the region picker.
 */
package com.obdavel.xianyidian.model.params;

/**
 * 区县（省市区选择数据）
 */
public class DistrictModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
