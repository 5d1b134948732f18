/*
 * Collects fast and slow pile counts, pre-filled from the passed station when it has any piles. It
 * returns them as int extras fastNum and slowNum with RESULT_OK.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

/**
 * 填写站点快充、慢充桩数量，结果以 fastNum、slowNum 返回
 */
public class ErrorSetPileCountActivity extends YdBaseActivity {

    private EditText etFast;
    private EditText etSlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_pile_count);
        setTopTitle("电桩数量");
        etFast = (EditText) findViewById(R.id.et_fast_num);
        etSlow = (EditText) findViewById(R.id.et_slow_num);
        StationDetailModel station = (StationDetailModel) getIntent().getSerializableExtra("StationDetailModel");
        // A missing station extra, or a station with zero piles in total, leaves both fields
        // empty.
        if (station != null && station.quick_num + station.slow_num > 0) {
            etFast.setText(String.valueOf(station.quick_num));
            etSlow.setText(String.valueOf(station.slow_num));
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counts are read at tap time, and an empty field is sent as 0.
                setResult(RESULT_OK, new Intent().putExtra("fastNum", readNum(etFast)).putExtra("slowNum", readNum(etSlow)));
                finish();
            }
        });
    }

    private int readNum(EditText editText) {
        String text = editText.getText().toString().trim();
        // Blank text counts as 0. Other text goes through Integer.parseInt, so "12" yields 12, and
        // text that is not a whole number makes it throw NumberFormatException.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
