/*
 * Collects a complaint, made of a type picked from a dialog plus free text, and submits it through
 * ComplaintSaveLoader. onBindView loads the type list that the dialog and its click callback index
 * into. onSubmit validates the form and checks login before submit sends it. onKeyDown lets the
 * back key close an open type dialog without leaving the screen.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.KeyboardUtils;
import com.obdavel.common.widget.CountEditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.ComplaintSaveLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_complaints)
@Route(path = "/yidian/presenter/complaints")
public class ComplaintsActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.edt_content)
    CountEditText contentCEdt;
    @BindView(R.id.btn_commit)
    Button commitBtn;
    @BindView(R.id.tv_telephone)
    TextView telephoneTv;
    /**
     * Filled from the feedback string array in onBindView; the dialog lists these items, and its
     * callback maps a tapped position back into this array.
     */
    private String[] mItemTypes;
    /**
     * Kept so onKeyDown can tell whether the type dialog is currently showing.
     */
    private AlertView mAlertView;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.complaints);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        mItemTypes = getResources().getStringArray(R.array.feedback);
        // The phone string resource is used as a format pattern, and the formatted result is
        // parsed as HTML.
        telephoneTv.setText(Html.fromHtml(String.format(getString(R.string.phone), "0000-00000000")));
    }

    @OnClick(R.id.layout_select_type)
    public void selectQuestType() {
        showSelectDialog();
    }

    @OnClick(R.id.btn_commit)
    public void onSubmit() {
        // Checks run in order: a type must be chosen, then the content must be non-blank, then the
        // user must be logged in. The first check that fails shows a toast and stops. The chosen
        // type text is appended to the prompt for missing content.
        String type = typeTv.getText().toString();
        if (TextUtils.isEmpty(type)) {
            showToast("请您选择问题类型");
        } else {
            String content = contentCEdt.getText();
            if (TextUtils.isEmpty(content.trim())) {
                showToast("请输入您的" + type);
            } else {
                if (verifyIsLogin()) {
                    submit(type, content);
                }
            }
        }
    }

    private void showSelectDialog() {
        mAlertView = new AlertView(null, null, null, null, mItemTypes, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                typeTv.setText(mItemTypes[position]);
            }
        });
        mAlertView.show();
        KeyboardUtils.hideKeyboard(this);
    }

    private void submit(String type, String content) {
        // A new loader is built for each submission. Success thanks the user and closes the
        // screen; failure only shows a toast, so the typed text stays for another try.
        ComplaintSaveLoader loader = new ComplaintSaveLoader(type, content);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                Toast.makeText(ComplaintsActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Toast.makeText(ComplaintsActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
        loader.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the first back event (repeat count 0) is considered. If the dialog is showing, it
        // is dismissed, super.onKeyDown is skipped and false is returned, so the activity's own
        // back handling does not run. Every other key or state goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                flag = false;
            }
        }
        return flag ? super.onKeyDown(keyCode, event) : flag;
    }
}
