package com.obdavel.xianyidian.common.widget.dialog;

/**
 * @ClassName: OnDismissListener
 * @Description: Listener that gets notified when the dialog is dismissed.
 */
public interface OnDismissListener {

    /**
     * Called when the dialog is dismissed.
     */
    void onDismiss(Object tag);

}
