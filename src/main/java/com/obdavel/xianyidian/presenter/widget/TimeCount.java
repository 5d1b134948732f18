/*
 * Counts down, by default 45 seconds in one-second ticks, and drives a TextView used as a
 * resend-code button. Each tick disables clicks and shows the seconds left, and finishing restores
 * it with the resend text. addView must come before start, because the callbacks use the view
 * without a null check.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 计时器
 */
public class TimeCount extends CountDownTimer {

    public static final int DEFAULT_COUNT = 45 * 1000;
    public static final int COUNT_INTERVAL = 1 * 1000;

    private Context mContext;
    private TextView mCountView;

    public TimeCount(Context context) {
        this(context, DEFAULT_COUNT, COUNT_INTERVAL);
    }

    public TimeCount(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
    }

    /**
     * 添加需要计时的View
     *
     * @param view TextView
     */
    public void addView(TextView view) {
        mCountView = view;
    }

    public void onReached() {

    }

    /**
     * 取消定时的时候手动调用
     */
    public void onCancel() {
        cancel();
        // cancel() stops the ticks without calling onFinish, so it is called here to restore the
        // view.
        onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCountView.setClickable(false);
        // Integer division drops the fraction, so 44,600 ms left shows as 44.
        mCountView.setText(String.format(mContext.getString(R.string.hint_code_send),
                millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mCountView.setEnabled(true);
        mCountView.setClickable(true);
        mCountView.setText(mContext.getString(R.string.hint_resend_code));
    }

}
