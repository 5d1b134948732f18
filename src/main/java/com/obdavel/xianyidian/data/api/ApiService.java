/*
 * Holds the server host address and the user and privacy agreement page addresses. Each agreement
 * address gets the current time in milliseconds appended and is passed through HttpSetting.host
 * once, when the class is first initialized.
 */
package com.obdavel.xianyidian.data.api;

import com.obdavel.xianyidian.data.network.base.HttpSetting;

/**
 * 类描述：API接口地址
 */

public class ApiService {
    /**
     * 服务器HOST
     */
    public static final String BASE_URL = "https://api.example";


    // ------------------- 特殊常量 --------------------
    /**
     * 协议
     */
    public static final String AGREEMENT = HttpSetting.host("https://static.example/protocol/userAgreement/kunming-userAgreement.html?time="+ System.currentTimeMillis());
    public static final String PRIVACY = HttpSetting.host("https://static.example/protocol/privacyAgreement/kunming-privacyAgreement.html?time="+ System.currentTimeMillis());

}
