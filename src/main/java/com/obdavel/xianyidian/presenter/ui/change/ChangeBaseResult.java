/*
 * One message string shared by subclasses such as ChangePayResult; setStatus and setMessage
 * overwrite each other's value.
 */
package com.obdavel.xianyidian.presenter.ui.change;

public class ChangeBaseResult {

    private String message;   //setStatus 时为 'yes' 或者 'no'

    public void setStatus(boolean status) {
        this.message = status ? "yes" : "no";
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
