/*
 * Sends free-text feedback. onCommit rejects blank text and, after a login check, sendFeedback
 * shows a wait dialog and runs a FeedbackLoader whose callbacks report the outcome with a toast.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.FeedbackLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_feedback)
@Route(path = "/yidian/presenter/feedback")
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_edit)
    EditText editText;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.feedback);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @OnClick(R.id.feedback_commit_button)
    public void onCommit() {
        String content = editText.getText().toString();
        // Whitespace-only text counts as empty: for example, "   " trims to "" and gets the prompt
        // toast instead of being sent.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "请输入您的意见反馈！", Toast.LENGTH_SHORT).show();
        } else {
            if (verifyIsLogin()) {
                sendFeedback(content);
            }
        }
    }

    private void sendFeedback(String content) {
        // The wait dialog shown here is dismissed in onLoadError.
        showWaitDialog("反馈中...", false, null);
        FeedbackLoader loader = new FeedbackLoader(content, 1);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                Toast.makeText(FeedbackActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                // The screen closes only on success. On an error the screen stays, with the text.
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // errMsg is logged by the separate Logger.log call below, not in this line.
                Logger.e("Feedback failed, errCode:" + errCode + ", errMsg:");
                Logger.log(errMsg);
                dismissWaitDialog();
                // Shows the server's message when there is one, and a fixed failure text
                // otherwise.
                Toast.makeText(FeedbackActivity.this, TextUtils.isEmpty(errMsg) ? "反馈失败" : errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        loader.reload();
    }
}
