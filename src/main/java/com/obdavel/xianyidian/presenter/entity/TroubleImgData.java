/*
 * Immutable cell for the fault-report image grid; getType tells an add-photo cell from a taken
 * photo, whose file is at getPath.
 */
package com.obdavel.xianyidian.presenter.entity;

/**
 * 故障上报的图片格：type 0 为拍照的“+”号，1 为已拍的图片（path 为本地路径）
 */
public class TroubleImgData {

    private int type;
    private String path;

    public TroubleImgData(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
