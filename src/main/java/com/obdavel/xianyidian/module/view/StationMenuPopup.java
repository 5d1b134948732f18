/*
 * Shows a drop-down menu with a single report entry under a button and dims the page while it is
 * open. Choosing the entry first dismisses the popup, which restores full brightness, then calls
 * the report listener if one is set.
 */
package com.obdavel.xianyidian.module.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obdavel.xianyidian.R;

/**
 * 站点页右上角的菜单：纠错
 */
public class StationMenuPopup {
    public PopupWindow popup;
    private ReportListener reportListener;

    public StationMenuPopup(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_station_menu, null);
        // A focusable popup takes input while open, so back and outside taps close it.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that outside touches can dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        view.findViewById(R.id.tv_menu_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, so the page is bright again before
                // the report handler runs.
                popup.dismiss();
                if (reportListener != null) {
                    reportListener.onReport();
                }
            }
        });
    }

    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }

    /**
     * 在按钮下方弹出，弹出期间页面变暗
     */
    public void show(ImageView anchor, final Activity activity) {
        // Each `show` installs a fresh dismiss listener bound to the given activity, replacing any
        // earlier one.
        setWindowAlpha(activity, 0.7f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha 0.7 dims the whole activity window, and 1 restores it.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ReportListener {
        void onReport();
    }
}
