/*
 * Reports a charging-pile fault. The user picks one or more fault types from a list shown over the
 * form, writes a description, and types or scans the pile code. Tapping the type field shows the
 * ListView. The back key or the title-bar left button then hides it and writes the chosen types,
 * joined by a Chinese semicolon, into troubleTypeTv, which is what onSubmit reads. mSelectButter
 * holds the selection and is shared by the adapter's row click handlers and onBackFromSelectType.
 * The scan runs behind a camera-permission dialog, and its code comes back through
 * onActivityResult.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.KeyboardUtils;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.CountEditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.QuestionSaveLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_trouble_pile)
@Route(path = "/yidian/presenter/troublePileReport")
public class TroublePileActivity extends BaseActivity {

    /**
     * This request code is sent with the scan screen and matched in onActivityResult; results with
     * any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x0101;

    @BindView(R.id.tv_trouble_type)
    TextView troubleTypeTv;
    @BindView(R.id.lv_type_select)
    ListView mTypeSelectLv;
    @BindView(R.id.edt_content)
    CountEditText questionDescEdt;
    @BindView(R.id.tv_pile_code)
    EditText pileCodeEdt;

    private String[] mItemTypes;
    private QuestionSaveLoader mLoader;

    @Override
    protected void initTitleBarView() {
        // The left title button goes through the same path as the back key, so it closes the type
        // list before it leaves the screen.
        mTitleBarView.setTitleMainText(R.string.trouble_pile).setOnLeftTextClickListener(
                v -> onBackFromSelectType());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // The array order fixes the list positions, and the adapter looks up mItemTypes by
        // position.
        mItemTypes = getResources().getStringArray(R.array.trouble_type);
        mTypeSelectLv.setAdapter(new TroubleTypeAdapter(mItemTypes));
    }

    /**
     * Selected type strings, kept in the order they were tapped. Each row click toggles membership
     * using contains, so a type never appears twice.
     */
    private List<String> mSelectButter = new ArrayList<>();

    @OnClick(R.id.tv_trouble_type)
    public void showTroubleType() {
        mTitleBarView.setTitleMainText(R.string.trouble_type1);
        mTypeSelectLv.setVisibility(View.VISIBLE);
        // The keyboard is hidden so it does not cover the type list.
        KeyboardUtils.hideSoftInput((Context) this, pileCodeEdt);
    }

    @OnClick(R.id.tv_scan)
    public void onStartScan() {
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CAMERA,
                () -> Navigator.navigateToScan(TroublePileActivity.this, false, REQUEST_CODE));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        //获取故障类型
        String type = troubleTypeTv.getText().toString();
        // In this class the text is set only by onBackFromSelectType. Closing the list with
        // nothing selected therefore leaves it empty and stops the submit here.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.show("请选择问题类型");
            return;
        }
        // 获取故障描述
        String desc = questionDescEdt.getText();
        if (TextUtils.isEmpty(desc)) {
            // The dialog's item listener does nothing; the user simply returns to the form to fill
            // in the description.
            new AlertView("提示", "为了工作人员快速了解故障原因,请您简单描述一下", "确定", null, null, this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    }).setCancelable(true).show();
            return;
        }
        // 桩编码
        String code = pileCodeEdt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入桩编码");
            return;
        }
        sendQuestion(type, desc, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The scan screen's code is read from the "result_qr" extra. With null data or an
            // empty result the pile code field keeps its current text.
            case REQUEST_CODE: { // 扫码获取返回结果
                if (data == null) {
                    Logger.warn("Activity result data is null.");
                    return;
                }
                String result = data.getStringExtra("result_qr");
                if (TextUtils.isEmpty(result)) {
                    Logger.debug("Scan qr failed, result is null");
                    return;
                }
                pileCodeEdt.setText(result);
            }
        }
    }

    private void sendQuestion(String type, String desc, String code) {
        // The wait dialog is shown before every send here; both outcomes of the listener close it.
        showWaitDialog("反馈中...", false, null);
        if (mLoader == null) {
            // The loader is created lazily and reused. Each call sets new parameters and a new
            // listener before reload, so a retry sends the current form.
            mLoader = new QuestionSaveLoader("充电桩故障");
        }
        mLoader.addPileQuestParams(type, desc, "", code);
        mLoader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("感谢您的反馈！");
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("问题反馈失败！");
                dismissWaitDialog();
            }
        });
        mLoader.reload();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; onBackFromSelectType first closes an open type list.
        onBackFromSelectType();
    }

    private void onBackFromSelectType() { //类型列表显示时先收起列表，否则退出
        // isShown is also false when a parent is hidden, so the null and visibility checks
        // together decide between closing the list and leaving.
        if (mTypeSelectLv != null && mTypeSelectLv.isShown()) {
            mTitleBarView.setTitleMainText(R.string.trouble_pile);
            mTypeSelectLv.setVisibility(View.GONE);
            StringBuffer buffer = new StringBuffer();
            // Trace: for [A, B, C] the loop appends "A；B；" and then "C" is added, giving "A；B；C".
            // One item gives "A", and none gives an empty string, so there is never a trailing
            // separator.
            for (int i = 0; i < mSelectButter.size() - 1; i++) {     // 除了最后一个，都加；号（中文分号）
                buffer.append(mSelectButter.get(i)).append("；");
            }
            if (mSelectButter.size() > 0) {
                buffer.append(mSelectButter.get(mSelectButter.size() - 1));
            }
            // The text is rewritten each time the list closes, so it always matches the current
            // selection.
            troubleTypeTv.setText(buffer.toString());
        } else {
            finish();
        }
    }

    private class TroubleTypeAdapter extends BaseAdapter {

        private String[] mTypes;

        public TroubleTypeAdapter(String[] mTypes) {
            this.mTypes = mTypes;
        }

        @Override
        public int getCount() {
            return mTypes == null ? 0 : mTypes.length;
        }

        @Override
        public Object getItem(int i) {
            return mTypes[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A row view is inflated only when none is recycled, and its ViewHolder is kept in
                // the tag so later binds skip findViewById.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trouble_type, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.typeTv.setText(mItemTypes[position]);
            // The selected background is reset on every bind because a recycled row may still show
            // another item's state.
            if (mSelectButter.contains(mItemTypes[position])) {
                viewHolder.selectTv.setBackgroundResource(R.drawable.selected);
            } else {
                viewHolder.selectTv.setBackgroundResource(R.drawable.none_selected);
            }
            ViewHolder finalViewHolder = viewHolder;
            // The listener is replaced on every bind, so a recycled row toggles the item at its
            // current position. The click updates both the icon and mSelectButter without
            // notifying the adapter.
            convertView.setOnClickListener(view -> {
                if (mSelectButter.contains(mItemTypes[position])) {
                    finalViewHolder.selectTv.setBackgroundResource(R.drawable.none_selected);
                    mSelectButter.remove(mItemTypes[position]);
                } else {
                    finalViewHolder.selectTv.setBackgroundResource(R.drawable.selected);
                    mSelectButter.add(mItemTypes[position]);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView typeTv;
            TextView selectTv;

            public ViewHolder(View contentView) {
                typeTv = (TextView) contentView.findViewById(R.id.tv_type);
                selectTv = (TextView) contentView.findViewById(R.id.tv_select);
            }
        }
    }

}
