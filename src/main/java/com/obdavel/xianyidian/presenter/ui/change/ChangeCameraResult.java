/*
 * Extends ChangeBaseResult with a single image URL, which is set after upload and read back by
 * getImageUrl.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * 拍照上传后回给H5的结果
 */
public class ChangeCameraResult extends ChangeBaseResult {

    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
