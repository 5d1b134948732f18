package com.obdavel.xianyidian.module.services.activity;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;

/**
 * 地图选点后补全联系方式并提交（与“请留下沟通方式”同一表单，接收同样的 longitude/latitude/detailAddress）
 */
@ContentView(value = R.layout.activity_hope_write_contact_info)
public class CompleteInfoActivity extends HopeWriteContactInfoActivity {
}
