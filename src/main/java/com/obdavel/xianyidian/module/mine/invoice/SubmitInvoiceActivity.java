/*
 * Collects invoice details for the bills passed in through the launching intent, checks them,
 * saves them per user in preferences, shows them in a confirmation dialog and sends them with a
 * loader. onBindView joins the bill ids into a comma list, refills the form from the saved values,
 * and builds a three-level province/city/district picker from a bundled XML asset. The two radio
 * buttons switch between type 1, electronic, which hides the postal rows, and type 2, paper, which
 * shows the postal rows and requires them. The submit button runs validateAndSubmit, then
 * saveInvoiceInfo, then showConfirmDialog. Only the dialog's confirm button calls submitInvoice,
 * and the submitting flag guards that call.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.common.widget.controller.XmlParserHandler;
import com.obdavel.xianyidian.common.widget.dialog.SubmitInvoiceDialog;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.SubmitInvoiceLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.CityModel;
import com.obdavel.xianyidian.model.params.DistrictModel;
import com.obdavel.xianyidian.model.params.ProvinceModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;
import com.obdavel.xianyidian.sdk.widget.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * The layout comes from the ContentView annotation. Views are bound through the BindView fields,
 * and the click and check handlers are wired by annotations, not by listeners set in code.
 */
@ContentView(R.layout.activity_submit_invoice)
public class SubmitInvoiceActivity extends BaseActivity {
    //发票类型 1：电子发票 2：纸质发票
    private int invoiceType = 1;
    //账单Id集合
    private StringBuffer billIds;
    //选中账单集合
    private List<String> selectBills;
    //发票总金额
    private float totalPrice;
    private int postage;
    private int postMoney;
    private SubmitInvoiceDialog invoiceDialog;

    /**
     * Each key is built when the activity instance is created, from the user id cached at that
     * moment. getUser() must return a user by then, and the prefix stays the same for the life of
     * this instance.
     */
    private final String KEY_INVOICE_COMPANY = UserCache.getInstance().getUser().user_id + "invoice_company";
    private final String KEY_INVOICE_TAX_NUMBER = UserCache.getInstance().getUser().user_id + "invoice_tax_number";
    private final String KEY_INVOICE_RECEIVER = UserCache.getInstance().getUser().user_id + "invoice_receiver";
    private final String KEY_INVOICE_TELEPHONE = UserCache.getInstance().getUser().user_id + "invoice_telephone";
    private final String KEY_INVOICE_PROVINCE = UserCache.getInstance().getUser().user_id + "invoice_province";
    private final String KEY_INVOICE_CITY = UserCache.getInstance().getUser().user_id + "invoice_city";
    private final String KEY_INVOICE_DISTRICT = UserCache.getInstance().getUser().user_id + "invoice_district";
    private final String KEY_INVOICE_ADDRESS = UserCache.getInstance().getUser().user_id + "invoice_address";
    private final String KEY_INVOICE_EMAIL = UserCache.getInstance().getUser().user_id + "invoice_email";
    private final String KEY_INVOICE_SELECT_PLACE = UserCache.getInstance().getUser().user_id + "invoice_select_place";

    /**
     * validateAndSubmit copies these from the views on each submit attempt, and the same fields
     * then feed saveInvoiceInfo, the dialog and the loader. province, city and district are set
     * only by the picker callback or by initData from preferences, never from a view.
     */
    private String company;
    private String taxNumber;
    private String receiver;
    private String telephone;
    private String selectPlace;
    private String address;
    private String email;
    private String province;
    private String city;
    private String district;


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_taxNumber)
    EditText etTaxNumber;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.et_telephone)
    EditText etTelphone;
    @BindView(R.id.tv_select_place)
    TextView tvSelectPlace;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_receiver)
    LinearLayout llReceiver;
    @BindView(R.id.ll_telephone)
    LinearLayout llTelephone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    /**
     * initCityPicker creates this during onBindView, and onClick shows it when the area row is
     * tapped.
     */
    OptionsPickerView cityPicker;

    /**
     * The three lists run in parallel: provinceItems.get(i) names a province, cityItems.get(i)
     * holds its cities, and districtItems.get(i).get(j) holds the districts of city j. For
     * example, picker indexes (2, 1, 0) select provinceItems.get(2), cityItems.get(2).get(1) and
     * districtItems.get(2).get(1).get(0).
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtItems = new ArrayList<>();

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("按充电记录开票")
                .setRightText("开票说明")
                .setOnRightTextClickListener(v -> Navigator.navigateToBrowser(mActivity, "开票说明", HttpSetting.host("https://appapiv2.example/app/receipt")));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // initData runs first and restores province, city and district from preferences. A later
        // picker selection overwrites those values.
        initData();
        initCityPicker();
    }

    private void initData() {
        // The extra is cast without a check to a List of String. If it is absent, billIds stays an
        // empty string.
        selectBills = (List<String>) getIntent().getSerializableExtra("selectBillList");
        totalPrice = getIntent().getFloatExtra("totalPrice", 0);
        postMoney = getIntent().getIntExtra("postmoney", 0);
        postage = getIntent().getIntExtra("postage", 0);

        // Builds the comma-joined id list with no trailing comma, because the last index is
        // appended without one. For example, ["a","b","c"] becomes "a,b,c".
        billIds = new StringBuffer();
        if (selectBills != null && selectBills.size() > 0) {
            int selectBillListSize = selectBills.size();
            for (int index = 0; index < selectBillListSize; index++) {
                if (index == selectBillListSize - 1) {
                    billIds.append(selectBills.get(index));
                } else {
                    billIds.append(selectBills.get(index) + ",");
                }
            }
        }


        // The float is turned straight into text with the suffix, so 12.5 shows as "12.5元".
        tvMoney.setText(totalPrice + "元");

        // The region parts go into fields, not views. The visible region text is restored
        // separately from KEY_INVOICE_SELECT_PLACE, and the two match only because saveInvoiceInfo
        // writes them together.
        province = PreferencesUtil.get().getString(KEY_INVOICE_PROVINCE, "");
        city = PreferencesUtil.get().getString(KEY_INVOICE_CITY, "");
        district = PreferencesUtil.get().getString(KEY_INVOICE_DISTRICT, "");

        etCompany.setText(PreferencesUtil.get().getString(KEY_INVOICE_COMPANY, ""));
        etTaxNumber.setText(PreferencesUtil.get().getString(KEY_INVOICE_TAX_NUMBER, ""));
        etReceiver.setText(PreferencesUtil.get().getString(KEY_INVOICE_RECEIVER, ""));
        // If no phone has been saved yet, the field falls back to the cached user's phone.
        etTelphone.setText(PreferencesUtil.get().getString(KEY_INVOICE_TELEPHONE, UserCache.getInstance().getUser().phone));
        tvSelectPlace.setText(PreferencesUtil.get().getString(KEY_INVOICE_SELECT_PLACE, ""));
        etAddress.setText(PreferencesUtil.get().getString(KEY_INVOICE_ADDRESS, ""));
        etEmail.setText(PreferencesUtil.get().getString(KEY_INVOICE_EMAIL, ""));
    }

    @OnClick({R.id.ll_select_area, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_area:
                // The picker opens at the indexes given by setSelectOptions(0, 0, 0) in
                // initCityPicker.
                cityPicker.show();
                break;
            case R.id.btn_submit:
                validateAndSubmit();
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_electronic_invoice, R.id.rb_paper_invoice})
    public void onRadioCheck(CompoundButton view, boolean ischanged) {
        switch (view.getId()) {
            case R.id.rb_electronic_invoice:
                if (ischanged) {
                    invoiceType = 1;
                    tvDes.setText(R.string.invoice_electronic_submit);
                    llReceiver.setVisibility(View.GONE);
                    llTelephone.setVisibility(View.GONE);
                    llArea.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_paper_invoice:
                if (ischanged) {
                    invoiceType = 2;
                    tvDes.setText(R.string.invoice_pager_submit);
                    llReceiver.setVisibility(View.VISIBLE);
                    llTelephone.setVisibility(View.VISIBLE);
                    llArea.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void validateAndSubmit() {
        company = etCompany.getText().toString().trim();
        taxNumber = etTaxNumber.getText().toString().trim();
        receiver = etReceiver.getText().toString().trim();
        // For type 1 the phone row is hidden, so the phone is taken from the cached user instead
        // of the field.
        if (invoiceType == 1) {
            telephone = UserCache.getInstance().getUser().phone;
        } else {
            telephone = etTelphone.getText().toString().trim();
        }
        selectPlace = tvSelectPlace.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        email = etEmail.getText().toString().trim();

        // The checks run in order, and only the first failure shows a toast. The tax number is
        // optional: an empty value passes, but a non-empty value must satisfy
        // RegexUtils.isTaxNumber. The email is required for both types. The company name is not
        // checked.
        if (invoiceType == 2 && TextUtils.isEmpty(receiver)) {
            ToastUtil.show("请填写收件人");
        } else if (taxNumber.length() != 0 && !RegexUtils.isTaxNumber(taxNumber)) {
            ToastUtil.show("请填写正确的税号");
        } else if (invoiceType == 2 && TextUtils.isEmpty(telephone)) {
            ToastUtil.show("请填写联系电话");
        } else if (invoiceType == 2 && TextUtils.isEmpty(selectPlace)) {
            ToastUtil.show("请选择所在地区");
        } else if (invoiceType == 2 && TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写详细地址");
        } else if (TextUtils.isEmpty(email)) {
            ToastUtil.show("请填电子邮箱");
        } else if (!RegexUtils.isEmail(email)) {
            ToastUtil.show("邮箱格式有错误");
        } else {
            // The values are saved before the dialog opens, so they persist even if the user
            // cancels or the request later fails.
            saveInvoiceInfo();
            showConfirmDialog();
        }
    }

    /**
     * Each value is written under its user-prefixed key. province, city and district are the
     * values last set by the picker or restored in initData.
     */
    private void saveInvoiceInfo() {
        PreferencesUtil.get().put(KEY_INVOICE_COMPANY, company);
        PreferencesUtil.get().put(KEY_INVOICE_TAX_NUMBER, taxNumber);
        PreferencesUtil.get().put(KEY_INVOICE_RECEIVER, receiver);
        PreferencesUtil.get().put(KEY_INVOICE_TELEPHONE, telephone);
        PreferencesUtil.get().put(KEY_INVOICE_PROVINCE, province);
        PreferencesUtil.get().put(KEY_INVOICE_CITY, city);
        PreferencesUtil.get().put(KEY_INVOICE_DISTRICT, district);
        PreferencesUtil.get().put(KEY_INVOICE_ADDRESS, address);
        PreferencesUtil.get().put(KEY_INVOICE_EMAIL, email);
        PreferencesUtil.get().put(KEY_INVOICE_SELECT_PLACE, selectPlace);
    }

    /**
     * The flag is set when confirm is tapped and cleared only in the loader callbacks, so repeated
     * taps while a request is pending are ignored.
     */
    private boolean submitting = false;

    private void showConfirmDialog() {
        // The dialog is created once and reused. addData and the listener are replaced on every
        // call, so the dialog always shows the latest values.
        if (invoiceDialog == null) {
            invoiceDialog = new SubmitInvoiceDialog(this);
        }
        invoiceDialog.addData(invoiceType, company, taxNumber, tvInvoiceContent.getText().toString(), totalPrice, email, receiver, telephone, province, city, district, address);
        invoiceDialog.setOnConfirmClickListener(new SubmitInvoiceDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmBtnClick() {
                if (!submitting) {
                    submitting = true;
                    submitInvoice();
                }
            }
        });

        if (!invoiceDialog.isShowing()) {
            invoiceDialog.show();
        }
    }

    private void submitInvoice() {
        // invoiceType is sent as the string "1" or "2", and the bill ids go as the comma list
        // built in initData.
        SubmitInvoiceLoader loader = new SubmitInvoiceLoader(String.valueOf(invoiceType), company, taxNumber, totalPrice, billIds.toString(), receiver, telephone, province, city, district, address, email);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object model) {
                // Every onLoadEnd is handled as a success, whatever the contents of the model.
                onSubmitSuccess(pageflag, (BaseData) model);
            }

            // This resets the flag, finishes the activity and shows a success toast.
            public void onSubmitSuccess(int pageflag, BaseData model) {
                submitting = false;
                ActivityUtil.finishActivity(mActivity);
                ToastUtil.show("提交成功");
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Clearing the flag on error lets the user tap confirm again on the same dialog.
                submitting = false;
                ToastUtil.show("提交失败");
            }
        });
        loader.reload();
    }

    private void initCityPicker() {
        // loadCityData must fill the three lists before setPicker receives them.
        loadCityData();
        cityPicker = new OptionsPickerView<>(this);
        cityPicker.setPicker(provinceItems, cityItems, districtItems,true);
        cityPicker.setTitle("选择城市");
        cityPicker.setCyclic(false, false, false);
        cityPicker.setSelectOptions(0, 0, 0);
        cityPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker indexes select the names from the parallel lists, and each part is
                // stored separately for the request. The display text joins the three parts with
                // spaces, for example "A B C".
                province = provinceItems.get(options1);
                city = cityItems.get(options1).get(option2);
                district = districtItems.get(options1).get(option2).get(options3);
                tvSelectPlace.setText(provinceItems.get(options1) + " "
                        + cityItems.get(options1).get(option2) + " "
                        + districtItems.get(options1).get(option2).get(options3));
            }
        });
    }

    /**
     * Parses province.xml from assets with a SAX parser and XmlParserHandler into ProvinceModel
     * objects, then flattens them into the three picker lists. Any Throwable is caught and
     * printed, which can leave the lists empty or only partly filled, and the picker then offers
     * only what was added.
     */
    protected void loadCityData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            // The handler builds the province, city and district model tree as the parser streams
            // the document. getDataList reads the tree only after parse returns.
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getDataList();//获取解析出来的数据
            int provinceListSize = provinceList.size();
            for (int provinceIndex = 0; provinceIndex < provinceListSize; provinceIndex++) {
                provinceItems.add(provinceList.get(provinceIndex).getName());
                List<CityModel> cityList = provinceList.get(provinceIndex).getCityList();
                int cityListSize = cityList.size();
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                for (int cityIndex = 0; cityIndex < cityListSize; cityIndex++) {
                    options2Items_01.add(cityList.get(cityIndex).getName());
                    List<DistrictModel> districtList = cityList.get(cityIndex).getDistrictList();
                    int districtListSize = districtList.size();
                    ArrayList<String> options3Items_01_01 = new ArrayList<>();
                    for (int districtIndex = 0; districtIndex < districtListSize; districtIndex++) {
                        options3Items_01_01.add(districtList.get(districtIndex).getName());
                    }
                    // Every city's district list is added, even when it is empty, so that
                    // districtItems indexes stay aligned with cityItems.
                    options3Items_01.add(options3Items_01_01);
                }
                // The city and district lists are added once per province, keeping cityItems and
                // districtItems at the same size as provinceItems.
                cityItems.add(options2Items_01);
                districtItems.add(options3Items_01);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
