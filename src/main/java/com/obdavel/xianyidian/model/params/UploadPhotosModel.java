/*
 * Has a single public list of strings and no behaviour; callers read lists directly.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 上传图片后返回的图片地址
 */
public class UploadPhotosModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<String> lists;
}
