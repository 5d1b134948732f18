/*
 * BaseData response with one read-only url field and no setter.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 图片上传返回的地址
 */
public class ChangeFileUploadResult extends BaseData {

    private String url;

    public String getUrl() {
        return url;
    }
}
