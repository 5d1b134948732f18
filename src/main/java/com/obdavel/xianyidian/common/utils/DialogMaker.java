/*
 * Builds and shows two kinds of dialog and reports user actions through DialogCallBack. The alert
 * builder maps up to three button labels onto the negative, positive and neutral slots. It shows
 * the dialog and then replaces each button's click handling, so closing on click becomes optional.
 * In both dialogs a cancel event, from the back key or an outside touch when cancelable, goes to
 * onCancelDialog with the caller's tag passed back unchanged.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * 常用对话框：提示框（标题、内容、若干按钮）与等待框
 */
public class DialogMaker {

    /**
     * 对话框事件回调
     */
    public interface DialogCallBack {
        /**
         * @param position 被点击按钮在 btns 中的下标
         */
        void onButtonClicked(Dialog dialog, int position, Object tag);

        /**
         * Called only on cancel; closing the dialog with dismiss after a button click does not
         * trigger it.
         */
        void onCancelDialog(Dialog dialog, Object tag);
    }

    // 按钮下标 0、1、2 依次对应的 AlertDialog 按钮位置（从左到右）
    private static final int[] BUTTONS = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEUTRAL};

    public static Dialog showCommonAlertDialog(Activity activity, String title, String msg, String[] btns,
                                               final DialogCallBack callBack, boolean isCanCancelabel,
                                               final boolean isDismissAfterClickBtn, final Object tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // A null btns shows no buttons, and labels past the third are dropped. Example: four
        // labels give a count of 3.
        int count = btns == null ? 0 : Math.min(btns.length, BUTTONS.length);
        for (int i = 0; i < count; i++) {
            // 只有一个按钮时放在确定的位置
            int which = count == 1 ? DialogInterface.BUTTON_POSITIVE : BUTTONS[i];
            // With two labels, index 0 becomes the negative button and index 1 the positive one;
            // with three labels, index 2 is neutral.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(btns[i], null);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(btns[i], null);
            } else {
                builder.setNeutralButton(btns[i], null);
            }
        }
        builder.setCancelable(isCanCancelabel);
        final AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callBack != null) {
                    callBack.onCancelDialog(dialog, tag);
                }
            }
        });
        dialog.show();
        // 显示后再设置点击事件，才能控制点击按钮后是否关闭对话框
        for (int i = 0; i < count; i++) {
            final int position = i;
            int which = count == 1 ? DialogInterface.BUTTON_POSITIVE : BUTTONS[i];
            // getButton returns a view only after show(), which is why this loop runs afterwards.
            // which must be computed exactly as in the first loop, or getButton could return a
            // slot that has no button.
            dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When this is false the dialog stays open, and the callback decides whether
                    // to dismiss it.
                    if (isDismissAfterClickBtn) {
                        dialog.dismiss();
                    }
                    if (callBack != null) {
                        callBack.onButtonClicked(dialog, position, tag);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * 显示一个圆圈，提示等待中
     */
    public static Dialog showCommenWaitDialog(Activity activity, String msg, final DialogCallBack callBack,
                                              boolean isCanCancelabel, final Object tag) {
        // An indeterminate spinner with no buttons. Outside touches never cancel it, and the back
        // key cancels it only when isCanCancelabel is true.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(isCanCancelabel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callBack != null) {
                    callBack.onCancelDialog(dialog, tag);
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
