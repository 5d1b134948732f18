/*
 * Shows the phone number registered for move-car contact and lets the user replace it after SMS
 * verification. The page has two panels: an info panel with the current number and a bind-count
 * hint, and a change panel with phone and code inputs. changePhoneNumber, a successful bind, the
 * back key and the title bar's left action switch between the panels. A TimeCount attached to the
 * obtain-code button runs its countdown. The bind success callback writes the new number into the
 * UserCache user and reloads both the number display and the count hint.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.StringUtil;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.BindPhoneLoader;
import com.obdavel.xianyidian.data.network.loader.BindPhoneNumsLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.BindPhoneNumsModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.widget.TimeCount;

@Route(path = "/yidian/presenter/easyToMove")
@ContentView(value = R.layout.activity_move_car)
public class MoveCarActivity extends BaseActivity {
    @BindView(R.id.layout_phone_info)
    LinearLayout mPhoneInfoLayout;
    @BindView(R.id.layout_change_phone)
    LinearLayout mChangePhoneLayout;
    @BindView(R.id.tv_phone_number)
    TextView mPhoneNumberTv;
    @BindView(R.id.tv_hint)
    TextView mBindHintTv;
    @BindView(R.id.edt_phone_number)
    EditText mPhoneNumberEdt;
    @BindView(R.id.edt_code)
    EditText mCodeEdt;
    @BindView(R.id.btn_obtain_code)
    Button mObtainCodeBtn;

    /**
     * Created in onBindView and set to null in onDestroy. resetObtainButton and onDestroy check it
     * for null before cancelling.
     */
    private TimeCount codeTimer;
    /**
     * When true, obtainCode stops with the already-sent hint. Both code-request callbacks set it
     * back to false.
     */
    private boolean codeSent = false;

    @Override
    protected void initTitleBarView() {
        mTitleBarView
                .setTitleMainText("挪车电话")
                .setOnLeftTextClickListener(v -> exitChangePhoneOrFinish());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        codeTimer = new TimeCount(this);
        codeTimer.addView(mObtainCodeBtn);

        showBoundPhone();
        loadBindCount();
        // The hint is filled with a count of 0 so it shows text while the count request is
        // pending. The loader's callbacks then overwrite it.
        mBindHintTv.setText(String.format(getString(R.string.bind_phone_hint), 0));
    }

    /**
     * A value that passes StringUtil.isMobileNumber is cut at character positions 0–3, 3–7 and
     * 7–11 and the three groups are joined with " - ". Any other non-empty value is shown as is.
     * Nothing changes when there is no user or no number.
     */
    private void showBoundPhone() {
        User user = UserCache.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.movecar_phone)) {
            if (StringUtil.isMobileNumber(user.movecar_phone)) {
                StringBuffer phone = new StringBuffer();
                phone.append(user.movecar_phone.substring(0, 3))
                        .append(" - ")
                        .append(user.movecar_phone.substring(3, 7))
                        .append(" - ")
                        .append(user.movecar_phone.substring(7, 11));
                mPhoneNumberTv.setText(phone.toString());
            } else {
                mPhoneNumberTv.setText(user.movecar_phone);
            }
        }
    }

    /**
     * A null result and a load error both fall back to a count of 0, so the hint is always set to
     * some number once the request ends.
     */
    private void loadBindCount() {
        BindPhoneNumsLoader loader = new BindPhoneNumsLoader();
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageFlag, Object obj) {
                onLoaded(pageFlag, (BindPhoneNumsModel) obj);
            }

            public void onLoaded(int pageFlag, BindPhoneNumsModel obj) {
                if (obj != null) {
                    mBindHintTv.setText(String.format(getString(R.string.bind_phone_hint), obj.bindphone_nums));
                } else {
                    mBindHintTv.setText(String.format(getString(R.string.bind_phone_hint), 0));
                }
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                mBindHintTv.setText(String.format(getString(R.string.bind_phone_hint), 0));
            }
        });
        loader.reload();
    }

    /**
     * Opens the change panel in a fresh state: the countdown is cancelled, the button restored and
     * both inputs emptied, so nothing from an earlier attempt carries over.
     */
    @OnClick(R.id.btn_change_phone_number)
    public void changePhoneNumber() {
        mPhoneInfoLayout.setVisibility(View.GONE);
        mChangePhoneLayout.setVisibility(View.VISIBLE);
        resetObtainButton();
        mPhoneNumberEdt.setText("");
        mCodeEdt.setText("");
    }

    /**
     * The number must be non-empty and pass StringUtil.isPhoneNumber before anything is sent. The
     * code field is cleared and the timer started before the request, so the countdown begins even
     * if the request later fails; in that case onLoadError cancels it through resetObtainButton.
     */
    @OnClick(R.id.btn_obtain_code)
    public void obtainCode() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !StringUtil.isPhoneNumber(phoneNumber)) {
            Logger.d("Phone number is empty.");
            showToast(getString(R.string.hint_input_phone_number));
            return;
        }
        if (codeSent) {
            showToast(getString(R.string.hint_code_already_sent));
            return;
        }

        mCodeEdt.setText("");
        codeTimer.start();

        Logger.info("Obtain verification code :" + phoneNumber);
        Applycode loader = new Applycode(phoneNumber);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageFlag, Object obj) {
                onLoaded(pageFlag, (BaseData) obj);
            }

            public void onLoaded(int pageFlag, BaseData baseData) {
                showToast(getString(R.string.hint_code_already_sent));
                mCodeEdt.setFocusable(true);
                mCodeEdt.requestFocus();
                codeSent = false;
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                showToast("获取验证码失败，请检查您的网络！");
                resetObtainButton();
                codeSent = false;
            }
        });
        loader.reload();
    }

    /**
     * Checks the phone format and that the code is non-empty, then sends both with
     * BindPhoneLoader. Whether the code is correct is decided only by that request's outcome.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        String code = mCodeEdt.getText().toString();

        if (TextUtils.isEmpty(phoneNumber) || !StringUtil.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.hint_input_phone_number));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.hint_input_verification_code));
            return;
        }

        codeTimer.onCancel();
        BindPhoneLoader loader = new BindPhoneLoader(phoneNumber, code);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageFlag, Object obj) {
                onLoaded(pageFlag, (BaseData) obj);
            }

            public void onLoaded(int pageFlag, BaseData baseData) {
                Logger.info("绑定手机号码成功");
                // The cached user is changed and saved back through updateUserInfo. showBoundPhone
                // reads from UserCache, so it shows the new number straight away.
                User user = UserCache.getInstance().getUser();
                user.movecar_phone = phoneNumber;
                UserCache.getInstance().updateUserInfo(user);

                showBoundPhone();
                loadBindCount();
                hideSoftInput();
                mChangePhoneLayout.setVisibility(View.GONE);
                mPhoneInfoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                // On failure the change panel stays open with the entered values, so the user can
                // retry.
                Logger.e("Bind phone failed. errCode:" + errCode + ", errMsg:" + errMsg);
                showToast("更换手机号码失败");
            }
        });
        loader.reload();
    }

    /**
     * Cancels the timer if one exists, then makes the button clickable again with its default
     * label, white text and btn_bg1 style.
     */
    private void resetObtainButton() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        mObtainCodeBtn.setClickable(true);
        mObtainCodeBtn.setText("获取验证码");
        mObtainCodeBtn.setTextColor(getResources().getColor(R.color.white));
        mObtainCodeBtn.setBackgroundResource(R.drawable.btn_bg1_selector);
    }

    /**
     * Back and the title bar's left action both close the change panel first when it is open. Only
     * from the info panel does back leave the page, while exitChangePhoneOrFinish calls finish
     * directly.
     */
    @Override
    public void onBackPressed() {
        hideSoftInput();
        if (mChangePhoneLayout.getVisibility() == View.VISIBLE) {
            mChangePhoneLayout.setVisibility(View.GONE);
            mPhoneInfoLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void exitChangePhoneOrFinish() {
        hideSoftInput();
        if (mChangePhoneLayout.getVisibility() == View.VISIBLE) {
            mChangePhoneLayout.setVisibility(View.GONE);
            mPhoneInfoLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Cancelling and dropping the timer stops further countdown updates on this page's button once
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
