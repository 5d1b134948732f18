package com.obdavel.xianyidian.module.mine.activity;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * Tool细节
 */
@ContentView(R.layout.activity_tool_detail)
public class ToolDetailActivity extends BaseActivity {

}
