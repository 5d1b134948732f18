/*
 * Bottom-sheet base that inflates layout_basepickerview without attaching it, shows it by adding
 * it to the Activity's android.R.id.content and dismisses it by removing it, so showing simply
 * means having a parent. Subclasses inflate into contentContainer and look their views up there
 * through findViewById.
 */
package com.obdavel.xianyidian.sdk.widget.pickerview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.obdavel.xianyidian.R;

/**
 * 从底部弹出的选择器底座：盖在 Activity 内容上的半透明遮罩，子类把自己的布局放进 contentContainer。
 * 点遮罩关闭。
 */
public class BasePickerView {

    protected final Activity context;
    protected ViewGroup contentContainer;
    private final ViewGroup rootView;
    private final View outmost;

    public BasePickerView(Activity context) {
        this.context = context;
        rootView = (ViewGroup) context.findViewById(android.R.id.content);
        outmost = LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, rootView, false);
        contentContainer = (ViewGroup) outmost.findViewById(R.id.content_container);
        // The clickable container consumes taps on itself, so only taps on the surrounding mask
        // reach outmost's listener and close the picker.
        contentContainer.setClickable(true);
        outmost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        // Without this check a second show would add a view that already has a parent, which
        // ViewGroup rejects.
        if (isShowing()) {
            return;
        }
        rootView.addView(outmost);
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
    }

    public boolean isShowing() {
        return outmost.getParent() != null;
    }

    public void dismiss() {
        rootView.removeView(outmost);
    }
}
