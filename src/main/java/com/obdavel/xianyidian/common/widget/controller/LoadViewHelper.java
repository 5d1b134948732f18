/*
 * Switches a LoadingView between three states: a loading layout with a message, an error layout
 * with a message and retry button, and the wrapped content.
 */
package com.obdavel.xianyidian.common.widget.controller;

import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

/**
 * 页面的加载中 / 出错 / 内容三种状态切换。
 */
public class LoadViewHelper {

    private final LoadingView helper;

    public LoadViewHelper(LoadingView helper) {
        this.helper = helper;
    }

    public void showLoading(String msg) {
        // Each call inflates a fresh layout instead of reusing the previous one.
        View layout = helper.inflate(R.layout.load_loading);
        ((TextView) layout.findViewById(R.id.tv_load_msg)).setText(msg);
        helper.showLayout(layout);
    }

    public void showError(String msg, String buttonText, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_error);
        ((TextView) layout.findViewById(R.id.tv_load_error)).setText(msg);
        TextView button = (TextView) layout.findViewById(R.id.btn_load_retry);
        button.setText(buttonText);
        // The retry button runs the caller's listener; leaving the error layout is up to that
        // listener, e.g. through showLoading or restore.
        button.setOnClickListener(onClickListener);
        helper.showLayout(layout);
    }

    /** 显示内容 */
    public void restore() {
        helper.restoreView();
    }
}
