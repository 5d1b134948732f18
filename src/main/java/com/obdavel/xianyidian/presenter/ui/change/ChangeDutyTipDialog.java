/*
 * Shows a modal tip dialog built from a custom layout whose OK button runs a caller-supplied
 * callback and then closes the dialog. The static getInstance stores the callback in a static
 * field and then shows a new instance. Every instance therefore reads the same callback, and a
 * later call replaces the callback of any dialog still showing.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class ChangeDutyTipDialog extends DialogFragment {

    private static OnConfirmEvent mEvent;

    /**
     * 创建并显示弹框，确认时回调 event
     */
    public static void getInstance(FragmentManager fragmentManager, OnConfirmEvent event) {
        mEvent = event;
        ChangeDutyTipDialog dialog = new ChangeDutyTipDialog();
        // Not cancelable, so the only way out is the confirm button. It runs the callback first
        // when one is set, then dismisses.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "ChangeDutyTipDialog");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null root is passed because the builder supplies the container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_offline_tips, null);

        TextView bt_ok = view.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener((View v) -> {
            if (mEvent != null) {
                mEvent.OnConfirm();
            }
            dismiss();
        });
        builder.setView(view);
        return builder.create();
    }

    public interface OnConfirmEvent {
        void OnConfirm();
    }
}
