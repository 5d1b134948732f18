package com.obdavel.xianyidian.module.common.photo.util;

import com.obdavel.xianyidian.module.common.photo.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照上传页面共用的照片缓存
 */
public class PhotoCache {
    /**
     * 已拍的照片
     */
    public static final List<PhotoItem> photos = new ArrayList<>();
    /**
     * 已选的照片：与 photos 是同一个列表，两个名字来自不同页面
     */
    public static final List<PhotoItem> selectedPhotos = photos;
    /**
     * 已上传照片的地址
     */
    public static final List<String> uploadedUrls = new ArrayList<>();
}
