/*
 * Activity base that creates and configures a SwipeBackController before its own creation runs.
 * The controller is set to allow edge and vertical swipes with a shadow, a 0.3 trigger offset, no
 * tracking and no overlay. When a swipe completes, the controller finishes the activity. A back
 * press starts an animated swipe-out instead of the default back handling.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.obdavel.common.widget.swipbackhelper.SwipeBackController;
import com.obdavel.xianyidian.R;

public class BaseSwipeBackActivity extends AppCompatActivity implements SwipeBackController.SwipeBackListener {

   private SwipeBackController mSwipeBackHelper;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so mSwipeBackHelper exists before creation and any later
        // callback.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new SwipeBackController(this, this);
        // 是否允许滑动返回
        mSwipeBackHelper.setSwipeBackEnable(isSwipeBackEnable());
        // 是否显示阴影
        mSwipeBackHelper.setShadowEnable(true);
        // 是否跟随滑动
        mSwipeBackHelper.setSwipeTrackingEnable(false);
        // 设置阴影图片资源
        mSwipeBackHelper.setShadowResource(R.drawable.swipeback_shadow);
        // 设置是否允许在边缘处滑动
        mSwipeBackHelper.setEdgeEnable(true);
        // 设置是否允许竖向滑动
        mSwipeBackHelper.setSwipeOrientationEnable(true);
        // 设置触发滑动的偏移量
        mSwipeBackHelper.setSwipeOffset(0.3f);
        // 是否允许覆盖在底部
        mSwipeBackHelper.setOverlayEnable(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.finishActivity();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a swipe is under way. super.onBackPressed is never
        // called, so default back handling does not run.
        if (!mSwipeBackHelper.isSwipeInProgress()) {
            mSwipeBackHelper.scrollToFinishActivity();
        }
    }

    protected boolean isSwipeBackEnable() {
        return true;
    }

}
