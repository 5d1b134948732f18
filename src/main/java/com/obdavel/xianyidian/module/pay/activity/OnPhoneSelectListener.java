/*
 * Callback for a chosen phone row, giving its list position and number.
 */
package com.obdavel.xianyidian.module.pay.activity;

/**
 * 描述: 拉起拨号phone列表时的监听
 */

interface OnPhoneSelectListener {

    void onClick(int position, String phone);
}
