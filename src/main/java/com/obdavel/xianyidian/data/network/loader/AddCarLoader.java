/*
 * Builds the add-car request. The constructor sets brand and model, and optional calls add plate
 * and engine numbers or a modify_type for custom cars. isPost returns true, and getTypeRef is not
 * overridden, so the reply type comes from HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 添加车辆。carid、mid为品牌和车型id；自定义车辆时为输入的品牌和车型名称
 */
public class AddCarLoader extends HttpLoader<BaseData> {

    public AddCarLoader(String carid, String mid) {
        addRequestParams("carid", carid);
        addRequestParams("mid", mid);
    }

    /**
     * @param car_number 车牌号
     * @param car_no     发动机号
     */
    public void addCarNumberParams(String car_number, String car_no) {
        addRequestParams("car_number", car_number);
        addRequestParams("car_no", car_no);
    }

    /**
     * 自定义车辆：2添加，0编辑
     */
    public void setModifyType(int modify_type) {
        // Sent as decimal text, so 2 becomes "2".
        addRequestParams("modify_type", String.valueOf(modify_type));
    }

    @Override
    public String getApiUrl() {
        return "/car/addcar";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
