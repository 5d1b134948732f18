/*
 * Shows a full-width panel pinned near the top of the screen, holding a RadioGroup for picking a
 * heat map type. The type passed in is a radio button view id, which is checked when the dialog
 * opens. Later selection changes are forwarded to an optional external listener. The close area
 * dismisses the dialog.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.sdk.util.DensityUtil;

public class HeatMapDialog extends Dialog{

    private RadioGroup rg_root;
    private LinearLayout closeLayout;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * The constructor always overwrites this default with its type argument.
     */
    private int currentType = R.id.rb_poi;

    public HeatMapDialog (Context context, int type) {
        super(context, R.style.screen_dialog);
        currentType = type;
        setContentView(R.layout.dialog_heat_map);
        init();
        addListener();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP gravity, y pushes the window down from the top edge by 84dp, converted to
        // pixels for the current screen density.
        params.y = DensityUtil.dip2px(getContext(), 84.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void init() {
        closeLayout = (LinearLayout) findViewById(R.id.ll_screen_close);
        rg_root = (RadioGroup) findViewById(R.id.rg_root);
        // This check runs in init, before addListener attaches the change listener. The initial
        // selection therefore never reaches mOnCheckedChangeListener.
        rg_root.check(currentType);
    }

    private void addListener() {
        closeLayout.setOnClickListener(listener);
        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int type) {
                // The external listener is optional; changes made before
                // setOnCheckedChangeListener is called are dropped.
                if(mOnCheckedChangeListener != null){
                    mOnCheckedChangeListener.onCheckedChanged(radioGroup, type);
                }
            }
        });
    }

    /**
     * This field is initialized before the constructor body runs, so it is non-null when
     * addListener attaches it to closeLayout.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_screen_close:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * A later call replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(RadioGroup radioGroup, int type);
    }
}
