/*
 * Read-only holder of the one phone number to dial; it has no setter.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * H5 callPhone 的参数
 */
public class ChangeCallParam {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
