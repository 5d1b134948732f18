/*
 * Activity base that ties SwipeBackHelper to the activity lifecycle: it sets up a page after
 * super.onCreate, notifies it in onPostCreate and detaches it before super.onDestroy. Each step
 * runs only when isSwipeBackEnable returns true.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.obdavel.xianyidian.common.widget.swipeback.SwipeBackHelper;
import com.obdavel.xianyidian.common.widget.swipeback.SwipeBackPage;

public class BaseSwipeBackActivity2 extends AppCompatActivity {
    
   private SwipeBackPage mSwipeBackPage;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isSwipeBackEnable is checked in each lifecycle method, so it must return the same value
        // throughout. The page gets sensitivity 0.5, and its movement is not linked to the next
        // level.
        if(isSwipeBackEnable()) {
            SwipeBackHelper.onCreate(this);
            mSwipeBackPage = SwipeBackHelper.getCurrentPage(this);
            mSwipeBackPage.setSwipeBackEnable(isSwipeBackEnable());// 是否允许滑动返回
            mSwipeBackPage.setSwipeSensitivity(0.5f);// 滑动的敏感度
            mSwipeBackPage.setSwipeRelateEnable(false);// 是否与下一级滑动联动
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(isSwipeBackEnable()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The page is detached before super.onDestroy tears the activity down.
        if(isSwipeBackEnable()) {
            SwipeBackHelper.onDestroy(this);
        }
        super.onDestroy();
    }

    protected boolean isSwipeBackEnable() {
        return true;
    }
}
