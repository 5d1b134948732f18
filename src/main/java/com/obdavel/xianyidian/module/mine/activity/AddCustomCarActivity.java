/*
 * Collects a car that is not in the brand catalogue through a two-page form. The first page takes
 * free-text brand and model names, and the second takes a plate number (an area prefix chosen in
 * `PlateDialogFragment` plus the rest) and an engine number. With `modify_type` 1 the screen works
 * as an edit: it opens straight on the second page, hides skip, and fills brand and model from the
 * cached user's first car. Plate and engine are filled from the first cached car in either mode.
 * Submitting or skipping sends everything through `AddCarLoader`, then posts `AddCarModelEvent`
 * and finishes.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.PlateUtil;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.AddCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.view.platekeyboard.PlateDialogFragment;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_add_customize_car)
public class AddCustomCarActivity extends BaseActivity {
    @BindView(R.id.layout_car_model)
    LinearLayout mCarModelLayout;
    @BindView(R.id.layout_car_info)
    LinearLayout mCarInfoLayout;
    @BindView(R.id.edt_car_brand)
    EditText mCarBrandEdt;
    @BindView(R.id.edt_car_model)
    EditText mCarModelEdt;
    @BindView(R.id.edt_car_number)
    EditText mCarNumberEdt;
    @BindView(R.id.edt_engine_number)
    EditText mEngineNumberEdt;
    @BindView(R.id.tv_area_code)
    TextView mAreaCodeTv;
    @BindView(R.id.btn_skip)
    Button mSkipBtn;
    private PlateDialogFragment plateDialog;
    private int modifyType;                 //0-添加车辆  1-编辑车辆
    private String brandName;               //车辆品牌
    private String modelName;               //车辆型号
    private String carNumber;               //车牌号
    private String engineNumber;            //发动机编号

    @Override
    protected void initTitleBarView() {
        // The title matches the starting page, which is the info page in edit mode.
        if (modifyType == 0) {
            mTitleBarView.setTitleMainText(R.string.car_model_info);
        } else {
            mTitleBarView.setTitleMainText(R.string.car_info);
        }
        mTitleBarView.setOnLeftTextClickListener(view1 -> {
            if (modifyType == 1) {
                finish();
            }
            // On the info page, back returns to the brand/model page instead of leaving the
            // screen.
            if (mCarInfoLayout.isShown()) {
                showCarModelPage();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        // With no extras at all, `modifyType` stays 0, which is add mode; `getInt` also gives 0
        // when the key is missing.
        if (getIntent().getExtras() != null) {
            modifyType = getIntent().getExtras().getInt("modify_type");
            if (modifyType == 1) {
                User user = UserCache.getInstance().getUser();
                // Only the user's first car is used; a null or empty list leaves `brandName` and
                // `modelName` null.
                if (user != null && user.mycar != null && !user.mycar.isEmpty()) {
                    brandName = user.mycar.get(0).name;
                    modelName = user.mycar.get(0).modelname;
                }
            }
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        plateDialog = new PlateDialogFragment();
        // The chosen region prefix replaces the area-code text, and the dialog closes itself.
        plateDialog.setPlateSelectListener(result -> {
            mAreaCodeTv.setText(result);
            plateDialog.dismiss();
        });
        if (modifyType == 1) {
            showCarInfoPage();
            mSkipBtn.setVisibility(View.GONE);
        }
        // Prefill comes from the first cached car whatever the mode, so an add can start with
        // another car's plate.
        if (UserCache.getInstance().getMyCarList() != null && UserCache.getInstance().getMyCarList().size() > 0) {
            carNumber = ((MyCarListModel.MyCarModel) UserCache.getInstance().getMyCarList().get(0)).car_number;
            engineNumber = ((MyCarListModel.MyCarModel) UserCache.getInstance().getMyCarList().get(0)).car_no;
        }
        if (carNumber != null && !carNumber.isEmpty()) {
            // The first character is treated as the area prefix and the rest as the number, so
            // "A12345" gives "A" and "12345".
            mAreaCodeTv.setText(carNumber.substring(0, 1));
            mCarNumberEdt.setText(carNumber.substring(1));
        }
        mEngineNumberEdt.setText(engineNumber);
        mEngineNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //判断是否有中文，有中文则过滤
                if (editable.length() > 0) {
                    for (int index = 0; index < editable.length(); index++) {
                        char charAt = editable.charAt(index);
                        if (charAt >= 0x4e00 && charAt <= 0x9fff) {
                            editable.delete(index, index + 1);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_next_step)
    public void nextStepClick() {
        // Both fields are read before checking, and the empty brand message takes priority; only
        // when both are non-empty does the form move to the info page.
        brandName = mCarBrandEdt.getText().toString();
        modelName = mCarModelEdt.getText().toString();
        if (TextUtils.isEmpty(brandName)) {
            ToastUtil.show("请添加车辆品牌");
        } else if (TextUtils.isEmpty(modelName)) {
            ToastUtil.show("请添加车辆型号");
        } else {
            showCarInfoPage();
        }
    }

    @OnClick(R.id.tv_area_code)
    public void areaCodeClick() {
        plateDialog.show(getSupportFragmentManager(), "plateDialogFragment");
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // The plate is the area text plus the typed number, uppercased with all whitespace
        // removed, so "a 12 345" becomes "A12345".
        carNumber = mAreaCodeTv.getText().toString() + mCarNumberEdt.getText().toString();
        engineNumber = mEngineNumberEdt.getText().toString();
        carNumber = carNumber.toUpperCase().replaceAll("\\s*", "");
        // An invalid plate only shows a toast, and no request is sent.
        if (!PlateUtil.isValidPlate(carNumber)) {
            ToastUtil.show("您输入的车牌号不合法！");
        } else {
            submitCar(brandName, modelName, carNumber, engineNumber);
        }
    }

    @OnClick(R.id.btn_skip)
    public void skipClick() {
        // Skip sends empty plate and engine values, using the names saved by `nextStepClick`.
        submitCar(brandName, modelName, "", "");
    }

    /**
     * Here `carid` and `mid` receive the typed brand and model names, not ids.
     */
    private void submitCar(String carid, String mid, String carnumber, String carno) {
        AddCarLoader loader = new AddCarLoader(carid, mid);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("提交成功");
                EventBus.getDefault().post(new AddCarModelEvent());
                // The event is posted before the screen closes, so listeners refresh even though
                // this activity is gone.
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("添加失败");
            }
        });
        // Plate and engine must be attached before `reload` sends the request.
        loader.addCarNumberParams(carnumber, carno);
        if (modifyType == 1) {
            // Edit mode sends modify type 0, and add mode sends 2.
            loader.setModifyType(0);
        } else {
            loader.setModifyType(2);
        }
        loader.reload();
    }

    private void showCarModelPage() {
        mCarModelLayout.setVisibility(View.VISIBLE);
        mCarInfoLayout.setVisibility(View.GONE);
        mTitleBarView.setTitleMainText(R.string.car_model_info);
    }

    /**
     * The brand/model and info pages are two layouts in one screen; switching toggles which is
     * visible and keeps the title in step.
     */
    private void showCarInfoPage() {
        mCarModelLayout.setVisibility(View.GONE);
        mCarInfoLayout.setVisibility(View.VISIBLE);
        mTitleBarView.setTitleMainText(R.string.car_info);
    }

    @Override
    public void onBackPressed() {
        if (modifyType == 1) {
            finish();
        }
        // Pressing back on the info page returns to the brand/model page, and only the first page
        // leaves through `super`.
        if (mCarInfoLayout.isShown()) {
            showCarModelPage();
        } else {
            super.onBackPressed();
        }
    }
}
