/*
 * Package-private integer codes naming each native feature a web page can request.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * H5页面调用的API类型
 */
public class ChangeApiType {

    static final int LOCATION = 1;
    static final int SCAN = 2;
    static final int CAMERA = 3;
    static final int PAY = 4;
    static final int CALL = 5;
    static final int NAVIGATION = 6;
}
