/*
 * Lets the user tick opening weekdays in a grid and type start and end times, then returns them as
 * one openTime string with RESULT_OK. Grid taps go to the adapter by position, and submit reads
 * the adapter's selection to build the string.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.pilemap.adapter.ErrorOpentimeWeekDayChoiceAdapter;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

/**
 * 选择开放日和开放时段，结果以 openTime 返回，如 "周一、周二 08:00-22:00"
 */
public class ErrorOpenTimeActivity extends YdBaseActivity {

    private ErrorOpentimeWeekDayChoiceAdapter dayAdapter;
    private EditText etStart;
    private EditText etEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_open_time);
        setTopTitle("开放时间");
        etStart = (EditText) findViewById(R.id.et_start_time);
        etEnd = (EditText) findViewById(R.id.et_end_time);
        GridView gvDays = (GridView) findViewById(R.id.gv_weekday);
        dayAdapter = new ErrorOpentimeWeekDayChoiceAdapter(this);
        gvDays.setAdapter(dayAdapter);
        gvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dayAdapter.toggleSelection(position);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        SparseArray<String> days = dayAdapter.getSelected();
        // Only the day selection is required. With none chosen nothing is returned and the screen
        // stays open, while the time fields go in as typed, even when empty.
        if (days.size() == 0) {
            ToastUtil.show("请选择开放日");
            return;
        }
        StringBuilder openTime = new StringBuilder();
        // SparseArray 按位置升序，周一在前
        for (int i = 0; i < days.size(); i++) {
            // The first day gets a "周" prefix and each later one "、周", so selected values 一 and 三
            // build "周一、周三".
            openTime.append(i == 0 ? "周" : "、周").append(days.valueAt(i));
        }
        // A single space separates the days from the time range, and '-' joins start and end, e.g.
        // "周三 09:00-18:00".
        openTime.append(' ').append(etStart.getText().toString().trim()).append('-').append(etEnd.getText().toString().trim());
        // ErrReportActivity reads this extra under the key openTime when the result is RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("openTime", openTime.toString()));
        finish();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
