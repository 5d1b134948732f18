package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot SDK's Information (the visitor and channel settings of a chat). Only the
 * setters the app calls.
 */
public class Information {

    private String sysNum;
    private String uname;
    private String phone;
    private String face;
    private String color;
    private int initModeType;

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }
}
