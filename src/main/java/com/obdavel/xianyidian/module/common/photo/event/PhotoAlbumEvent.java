/*
 * Carries two values that are set only in the constructor and read by EventBus subscribers through
 * getters; refresh and action are independent.
 */
package com.obdavel.xianyidian.module.common.photo.event;

/**
 * 相册变化事件：refresh 表示照片有增删需刷新列表；action 为 1 时请求确认退出
 */
public class PhotoAlbumEvent {
    private boolean refresh;
    private int action;

    public PhotoAlbumEvent(boolean refresh, int action) {
        this.refresh = refresh;
        this.action = action;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getAction() {
        return action;
    }
}
