/*
 * Shows a centered dialog that lists ElecPrices rows in a ListView through ElecPriceDetailAdapter.
 * The constructor sets the layout, binds the views, fills the list and header, and wires the
 * confirm button. It then stretches the window to full width. The header columns adapt to the
 * first list entry only. Confirm just dismisses.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.module.pilemap.adapter.ElecPriceDetailAdapter;

import java.util.List;

public class ElectMoneyDesDialog extends Dialog {

    private ListView lv_time_price;
    private TextView tv_confirm;
    private List<ElecPrices> list;
    private Context context;
    private TextView tv_time_interval;
    private TextView tv_time;

    /**
     * The dialog is built entirely in this constructor; there is no setter to swap the list
     * afterwards.
     */
    public ElectMoneyDesDialog(Context context, List<ElecPrices> list) {
        super(context, R.style.screen_dialog);
        this.context = context;
        this.list = list;
        setContentView(R.layout.dialog_elect_money_des);
        init();
        info();
        addListener();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, not dp, so the side margin shrinks visually on denser
        // screens.
        window.getDecorView().setPadding(20, 0, 20, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void init() {
        lv_time_price = (ListView) findViewById(R.id.lv_time_price);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_time_interval = (TextView) findViewById(R.id.tv_time_interval);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * When the list is non-null, its first element sets the header. Non-null items shows tv_time
     * and labels the column "时段"; otherwise tv_time is hidden and the label becomes "时间".
     * Separately, tv_time_interval is shown only when the first element's section is non-empty. A
     * null list skips the header setup, but the adapter is still created and attached.
     */
    private void info() {
        ElecPriceDetailAdapter electMoneyDesAdapter = new ElecPriceDetailAdapter(context, list);
        if(list != null){
            ElecPrices elecPrices = list.get(0);
            if(elecPrices.items != null){
                tv_time.setVisibility(View.VISIBLE);
                tv_time_interval.setText("时段");
            }else {
                tv_time.setVisibility(View.GONE);
                tv_time_interval.setText("时间");
            }
            if(!TextUtils.isEmpty(elecPrices.section)){
                tv_time_interval.setVisibility(View.VISIBLE);
            }else {
                tv_time_interval.setVisibility(View.GONE);
            }
        }
        lv_time_price.setAdapter(electMoneyDesAdapter);
    }

    private void addListener() {
        tv_confirm.setOnClickListener(listener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * addListener is called from the constructor.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    dismiss();
                    break;
            }
        }
    };
}
