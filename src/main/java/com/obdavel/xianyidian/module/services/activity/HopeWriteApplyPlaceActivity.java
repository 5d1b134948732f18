/*
 * Lets the user pick a province, city and district from a three-level picker and type a street
 * address. It then geocodes the address with the Baidu GeoCoder and passes the address and
 * coordinates to HopeWriteContactInfoActivity. The picker data is parsed from the province.xml
 * asset into three parallel lists before the picker is built. The title bar's right text calls
 * submit, and onGetGeoCodeResult then either re-enables submit or moves on. The GeoCoder is
 * created in onBindView and destroyed in onDestroy.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.controller.XmlParserHandler;
import com.obdavel.xianyidian.model.params.CityModel;
import com.obdavel.xianyidian.model.params.DistrictModel;
import com.obdavel.xianyidian.model.params.ProvinceModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.widget.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

@ContentView(R.layout.activity_hope_write_apply_place)
public class HopeWriteApplyPlaceActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, OnGetGeoCoderResultListener {

    public static final int REQUEST_CODE = 10;

    private Context context;
    private TextView cityText;
    private RelativeLayout cityLayout;
    private EditText detailAddressEdit;
    private TextView chooseAddressText;
    private String cityInput;
    private String detailInput;

    /**
     * City name from the last picker selection. The geocoder searches within this city, while
     * cityText holds the full three-level name.
     */
    private String selectedCity;

    /**
     * 所有省
     */
    private ArrayList<String> provinces = new ArrayList<String>();
    /**
     * key - 省 value - 市s
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * key - 省、市 value - 区s
     */
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * Built once in initPicker from the three lists, which must be filled before setPicker is
     * called.
     */
    OptionsPickerView cityPicker;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    GeoCoder geoCoder = null;
    /**
     * Set while a geocode request is pending. It is cleared only on failure, since success
     * finishes the activity.
     */
    private boolean submitting = false;

    @Override
    protected void initTitleBarView() {
        mTitleBarView
                .setTitleMainText("填入报桩位置")
                .setRightText("确定")
                .setOnRightTextClickListener(v -> submit());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        context = this;
        // The GeoCoder and its listener are set up here, and submit needs them before it can
        // request a geocode.
        initGeoCoder();
        initViews();
        bindListeners();
        initPicker();
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void initViews() {
        cityText = (TextView) findViewById(R.id.city_textview);
        cityLayout = (RelativeLayout) findViewById(R.id.choice_city);
        detailAddressEdit = (EditText) findViewById(R.id.detail_address_edittext);
        chooseAddressText = (TextView) findViewById(R.id.choice_address_textview);
    }

    private void bindListeners() {
        cityLayout.setOnClickListener(this);
        chooseAddressText.setOnClickListener(this);
        cityText.addTextChangedListener(this);
        detailAddressEdit.addTextChangedListener(this);
    }


    private void initPicker() {
        // loadAddressData must run first, because setPicker receives the lists as they are filled
        // at this point.
        loadAddressData();
        cityPicker = new OptionsPickerView<>(this);
        cityPicker.setPicker(provinces, cities, districts, true);
        cityPicker.setTitle("选择城市");
        cityPicker.setCyclic(false, false, false);
        // The picker opens on the first province, city and district.
        cityPicker.setSelectOptions(0, 0, 0);
        cityPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                provinceIndex = options1;
                cityIndex = option2;
                districtIndex = options3;
                // The indices address the parallel lists: selection (1, 2, 0) reads cities[1][2]
                // as the city and districts[1][2][0] as the district. The shown text joins the
                // three names with no separator. Setting cityText fires afterTextChanged, which
                // updates cityInput.
                selectedCity = cities.get(options1).get(option2);

                String tx = provinces.get(options1)
                        + cities.get(options1).get(option2)
                        + districts.get(options1).get(option2).get(options3);
                cityText.setText(tx);
            }
        });
    }

    protected void submit() {
        // cityInput and detailInput are the trimmed copies refreshed by afterTextChanged. A blank
        // value or a pending request makes this call do nothing and show no message.
        if (!TextUtils.isEmpty(cityInput) && !TextUtils.isEmpty(detailInput)
                && !submitting) {
            // Typed text alone is not enough: a picker selection must have set selectedCity,
            // otherwise only a toast is shown.
            if (!TextUtils.isEmpty(selectedCity)) {
                submitting = true;
                geoCoder.geocode(new GeoCodeOption().city(selectedCity).address(detailAddressEdit.getText().toString().trim()));
            } else {
                Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
  数据加载城市数据
 */
    protected void loadAddressData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // Each province adds one entry at the same index to each of the three lists. So
            // cities.get(i) and districts.get(i) belong to provinces.get(i), and
            // districts.get(i).get(j) belongs to cities.get(i).get(j).
            int provinceListSize = provinceList.size();
            for (int i = 0; i < provinceListSize; i++) {
                provinces.add(provinceList.get(i).getName());
                List<CityModel> cityList = provinceList.get(i).getCityList();
                int cityListSize = cityList.size();
                ArrayList<String> options2Items_01 = new ArrayList<String>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                for (int j = 0; j < cityListSize; j++) {
                    options2Items_01.add(cityList.get(j).getName());
                    List<DistrictModel> districtList = cityList.get(j)
                            .getDistrictList();
                    int districtListSize = districtList.size();
                    ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                    for (int k = 0; k < districtListSize; k++) {
                        options3Items_01_01.add(districtList.get(k).getName());
                    }
                    options3Items_01.add(options3Items_01_01);
                }
                cities.add(options2Items_01);
                districts.add(options3Items_01);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_city:
                cityPicker.show();
                break;
            case R.id.choice_address_textview:
                Intent intent = new Intent(getApplicationContext(), ChoosePointActivity.class);
                startActivity(intent);
                // This screen finishes when leaving for the point chooser, so it is not returned
                // to from there.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        cityInput = cityText.getText().toString().trim();
        detailInput = detailAddressEdit.getText().toString().trim();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code re-enables submit and asks the user for a valid address.
        if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
            submitting = false;
            Toast.makeText(this.context, "请输入正确的地址！", Toast.LENGTH_SHORT).show();
        } else {
            // The city sent onward is the full text shown, not just selectedCity. The coordinates
            // are sent as decimal strings.
            String city = cityText.getText().toString().trim();
            String detailAddress = detailAddressEdit.getText().toString().trim();
            String longitude = result.getLocation().longitude + "";
            String latitude = result.getLocation().latitude + "";

            Intent intent = new Intent(mActivity, HopeWriteContactInfoActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("detailAddress", detailAddress);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            startActivity(intent);
            overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
            finish();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder before the base class tears down.
        geoCoder.destroy();
        super.onDestroy();
    }

}
