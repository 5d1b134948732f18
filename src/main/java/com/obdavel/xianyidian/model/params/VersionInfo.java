/*
 * Holds data only: nothing here compares version_no with the running app or acts on is_update.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 最新版本信息
 */
public class VersionInfo extends BaseData {

    private static final long serialVersionUID = 1L;

    public int version_no;      // 版本号
    public int is_update;       // 更新方式
    public String desc;         // 更新说明
    public String download_url;
}
