/*
 * First screen for adding a pile asset. It reads a pile number and a fast or slow choice, and
 * rejects an empty number with a toast. Otherwise it starts AddPileAssertActivity with both values
 * as extras and closes itself.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

/**
 * 添加桩资产第一步：填写桩编号和快慢类型，下一步拍照（AddPileAssertActivity）
 */
public class AssetDetailActivity extends YdBaseActivity {

    private EditText etPileNo;
    private RadioGroup rgPileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_pile);
        setTopTitle("桩资产");
        etPileNo = (EditText) findViewById(R.id.et_pile_no);
        rgPileType = (RadioGroup) findViewById(R.id.rg_pile_type);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it is rejected below.
                String pileNo = etPileNo.getText().toString().trim();
                if (TextUtils.isEmpty(pileNo)) {
                    ToastUtil.show("请填写电桩编号");
                    return;
                }
                // pile_status 1 慢充，0 快充
                ActivityUtil.startActivity(activity, new Intent(activity, AddPileAssertActivity.class)
                        .putExtra("pile_no", pileNo)
                        .putExtra("pile_status", rgPileType.getCheckedRadioButtonId() == R.id.rb_slow ? 1 : 0));
                // Any checked id other than rb_slow, including -1 when nothing is checked, sends
                // pile_status 0. Finishing then drops this form from the back stack, so going back
                // from the next step does not return to it.
                finish();
            }
        });
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
