/*
 * Shows one of three panels at the start of account cancellation: an enterprise panel, a refund
 * prompt, or the cancel button. The choice comes from the cached user's user_type and the isRefund
 * extra set by the account screen. The cancel button moves on to the code-verification step, and
 * the refund button opens the deposit screen and closes this one.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_account_cancel)
@Route(path = "/yidian/presenter/accountCancel")
public class AccountCancelActivity extends BaseActivity {

    @BindView(R.id.ll_account_cancel)
    LinearLayout llAccountCancel;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.btn_account_cancel)
    Button btnAccountCancel;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;

    public static final String EXTRA_IS_REFUND = "isRefund";
    public static final String EXTRA_IS_ENTERPRISE = "isEnterprise";
    /**
     * Read from the launching intent and false when the extra is absent, so launching without it
     * shows the plain cancel panel.
     */
    private boolean refund;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.account_cancel);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        refund = getIntent().getBooleanExtra(EXTRA_IS_REFUND, false);
        User user = UserCache.getInstance().getUser();
        // With no cached user all three panels keep their layout visibility. user_type 1 shows
        // only the enterprise panel, whatever refund says. Otherwise refund true shows the refund
        // panel and false shows the cancel panel; for example, a balance of "12.5" on the account
        // screen arrives here as true.
        if (user != null) {
            if (user.user_type==1) {
                llAccountCancel.setVisibility(View.GONE);
                llRefund.setVisibility(View.GONE);
                llEnterprise.setVisibility(View.VISIBLE);
            } else {
                llEnterprise.setVisibility(View.GONE);
                if (refund) {
                    llAccountCancel.setVisibility(View.GONE);
                    llRefund.setVisibility(View.VISIBLE);
                } else {
                    llAccountCancel.setVisibility(View.VISIBLE);
                    llRefund.setVisibility(View.GONE);
                }
            }
        }

    }

    @OnClick({R.id.btn_account_cancel,R.id.btn_refund})
    public void myOnclick(View view) {
        switch(view.getId()) {
            case R.id.btn_account_cancel:

                // This screen stays on the back stack during the cancel flow. The refund branch
                // finishes it, so returning from the deposit screen skips it.
                Navigator.navigate(this,"/yidian/presenter/accountCancelGetCode");
                break;
            case R.id.btn_refund:
                Navigator.navigate(this,"/yidian/presenter/myDeposit");
                finish();
                break;
        }
    }
}
