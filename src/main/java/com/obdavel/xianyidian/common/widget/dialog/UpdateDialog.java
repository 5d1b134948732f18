/*
 * Shows an update notice as a non-cancelable dialog fragment. Callers build it with getInstance,
 * pass the fragment manager and both button listeners to create, then call show. The description
 * travels in the fragment arguments, so it survives recreation. The manager and listeners live
 * only in fields, which is why onCreate dismisses a restored instance whose listeners are gone.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 版本更新提示：显示更新说明，"立即更新"和"以后再说"两个按钮由调用方处理。
 */
public class UpdateDialog extends DialogFragment {

    /**
     * Argument key that getInstance writes the description under and onCreateView reads it back
     * from.
     */
    private static final String KEY_DESC = "desc";

    /**
     * Filled by create and used by show, so create has to run before show.
     */
    private FragmentManager fragmentManager;
    private View.OnClickListener updateListener;
    private View.OnClickListener cancelListener;

    public static UpdateDialog getInstance(String desc) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(KEY_DESC, desc);
        dialog.setArguments(args);
        // 返回键和点击外部不关闭：只能选"立即更新"或"以后再说"（强制更新时退出应用）
        dialog.setCancelable(false);
        return dialog;
    }

    public void create(FragmentManager fragmentManager, View.OnClickListener updateListener,
                       View.OnClickListener cancelListener) {
        this.fragmentManager = fragmentManager;
        this.updateListener = updateListener;
        this.cancelListener = cancelListener;
    }

    public void show() {
        show(fragmentManager, "UpdateDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建（如旋转）后恢复出来的对话框没有按钮监听，关掉它：新页面检查版本后会再弹
        if (updateListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) view.findViewById(R.id.tv_update_desc)).setText(getArguments().getString(KEY_DESC));
        // The listeners come straight from create; a null listener leaves that button with no
        // click action.
        view.findViewById(R.id.btn_update_ok).setOnClickListener(updateListener);
        view.findViewById(R.id.btn_update_cancel).setOnClickListener(cancelListener);
        return view;
    }
}
