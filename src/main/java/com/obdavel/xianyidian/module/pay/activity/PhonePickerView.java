/*
 * Bottom picker built on BasePickerView that lists phone numbers through PhoneAdapter inside
 * contentContainer. Cancel closes it. Tapping a row forwards the position and number to this
 * view's listener and then closes the picker.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.sdk.widget.pickerview.view.BasePickerView;

import java.util.List;

/**
 * 描述: 自定义的电话字典
 */
public class PhonePickerView extends BasePickerView {
    private OnPhoneSelectListener listener;

    public PhonePickerView(Activity context, List<String> phones) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options_click, contentContainer);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        PhoneAdapter adapter = new PhoneAdapter(context, phones);

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // The listener must be set with setOnPhoneSelectListener before any row is tapped, because
        // it is called here without a null check.
        adapter.setOnPhoneSelectListener((position, phone) -> {
            listener.onClick(position, phone);
            dismiss();
        });
    }

    public void setOnPhoneSelectListener(OnPhoneSelectListener listener) {
        this.listener = listener;
    }
}
