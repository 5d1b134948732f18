/*
 * An immutable pair of upload type and returned image URL; both are set once in the constructor
 * and exposed only through getters.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 图片上传完成事件：上传类型和返回的图片地址
 */
public class UploadPicEvent {
    private int type;
    private String url;

    public UploadPicEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
