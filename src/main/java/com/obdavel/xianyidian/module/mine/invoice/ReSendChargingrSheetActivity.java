/*
 * Lets the user have an invoice's electronic charging record sent again to an email address. The
 * address field is prefilled from preferences under a per-user key. On submit, the address is
 * trimmed and checked for being empty and for email format. It is then saved back under the same
 * key and sent with the receipt id through ResendEmailLoader. The submitting flag blocks repeated
 * taps from the click until validation fails or the request reports success or error.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ResendEmailLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

@ContentView(R.layout.activity_re_send_charging_sheet)
public class ReSendChargingrSheetActivity extends BaseActivity {

    @BindView(R.id.et_email)
    EditText etEmail;

    private String email;
    private String receiptId;
    /**
     * True from a tap until the request finishes or validation rejects the input. While it is
     * true, taps on submit are ignored.
     */
    private boolean submitting = false;

    /**
     * Computed each time the screen binds its views, from the user id in UserCache at that moment
     * plus a fixed suffix. UserCache must hold a user by then.
     */
    private String emailCacheKey;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("重发电子充电记录单");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadReceiptId();
    }

    private void loadReceiptId() {
        receiptId = getIntent().getStringExtra("receipt_id");
        emailCacheKey = UserCache.getInstance().getUser().user_id + "invoice_email";
        // The field falls back to empty when nothing was saved for this user.
        etEmail.setText(PreferencesUtil.get().getString(emailCacheKey, ""));
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (!submitting) {
            submitting = true;
            submitEmail();
        }
    }

    private void submitEmail() {
        // Trimming comes first, so an input of only spaces counts as empty, and the saved and sent
        // address has no outer spaces.
        email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            submitting = false;
            ToastUtil.show("请填写邮箱地址");
        } else if (!RegexUtils.isEmail(email)) {
            submitting = false;
            ToastUtil.show("邮箱格式有错误");
        } else {
            // The address is remembered before the request is sent, so it is kept even if the
            // resend fails.
            PreferencesUtil.get().put(emailCacheKey, email);
            ResendEmailLoader loader = new ResendEmailLoader(receiptId, email);
            loader.setLoadListener(new LoaderListener() {

                @Override
                public void onLoadEnd(int pageflag, Object data) {
                    handleResendResult(pageflag, (BaseData) data);
                }

                public void handleResendResult(int pageflag, BaseData model) {
                    // Any finished load is shown as success; the returned BaseData is not
                    // inspected.
                    submitting = false;
                    ToastUtil.show("提交成功");
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
                    submitting = false;
                    ToastUtil.show("提交失败");
                }
            });
            loader.reload();
        }
    }
}
