/*
 * Gives step-by-step form screens a fixed call order: onBindView wires next_page_button to goNext
 * and then calls onSetupData. The default goNext calls submit. Subclasses override these hooks,
 * and all the defaults except goNext do nothing.
 */
package com.obdavel.xianyidian.module.common;

import android.os.Bundle;
import android.view.View;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 分步填写表单（建桩申请等）的基类。布局中的 next_page_button 点击时进入 goNext，
 * 该按钮在表单填完前不可点，由子类在输入变化时打开
 */
public class BaseSetupActivity extends BaseActivity {

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        View nextButton = findViewById(R.id.next_page_button);
        // Layouts without next_page_button are allowed; in that case only onSetupData runs.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goNext();
                }
            });
            // Has to come after setOnClickListener, because setting a click listener makes a view
            // clickable again.
            nextButton.setClickable(false);
        }
        // Runs after the button exists, so a subclass can already change the button from here.
        onSetupData();
    }

    /**
     * 准备本步数据
     */
    protected void onSetupData() {
    }

    /**
     * 下一步；只有一步的表单直接提交
     */
    protected void goNext() {
        submit();
    }

    /**
     * 上一步
     */
    protected void goBack() {
    }

    protected void submit() {
    }
}
