/*
 * First step of a pile-building application. It collects a company type, a province, city and
 * district read from the bundled province.xml, and a detail address, and it enables the next
 * button only while all three are filled. Entered values and picker indices are stored under
 * SpUtil keys: restoreSavedValues reads them back when the screen reopens, and Setup2Activity
 * reads them when it submits. goNext saves them and, if a city is known, geocodes the city and
 * address with the Baidu GeoCoder, waiting for onGetGeoCodeResult to store the coordinates and
 * open step two; otherwise it opens step two at once.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.SpUtil;
import com.obdavel.xianyidian.common.widget.controller.XmlParserHandler;
import com.obdavel.xianyidian.model.params.CityModel;
import com.obdavel.xianyidian.model.params.DistrictModel;
import com.obdavel.xianyidian.model.params.ProvinceModel;
import com.obdavel.xianyidian.module.common.BaseSetupActivity;
import com.obdavel.xianyidian.sdk.widget.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 建桩申请
 * 第一步
 *
 */
@ContentView(R.layout.activity_setup1)
@Route(path = "/yidian/presenter/companyApplyBuild")
public class Setup1Activity extends BaseSetupActivity implements TextWatcher, View.OnClickListener, OnGetGeoCoderResultListener {
	/**
	 * Request code for CompanyChoosePointActivity, which returns the picked address and POI name.
	 */
	public static final int REQUEST_CODE_CHOOSE_POINT = 10;
	
	private Context context;
	private ImageView backButton;
	
	private RelativeLayout companyTypeLayout;
	private TextView companyTypeView;
	private TextView cityText;
	private RelativeLayout cityLayout;
	private EditText addressEdit;
	private TextView chooseAddressText;
	private Button nextButton;
	
	private String companyTypeText;
	private String cityText2;
	private String addressText;
	
	private String savedCompanyType;
	private String savedCity;
	private String savedDetailAddress;
	
	
	//公司类型选择
	private ArrayList<String> companyTypes = new ArrayList<String>();
	/**
	 * Picker index of the chosen company type, persisted as companyOption1 so the picker reopens
	 * on it.
	 */
	private int companyTypeIndex;
	OptionsPickerView companyTypePicker;	
	
	//城市选择
	private ArrayList<String> provinces = new ArrayList<String>();
	/**
	 * cities.get(i) lists the cities of provinces.get(i), and districts.get(i).get(j) lists the
	 * districts of city j in that province. parseAreaXml fills all three together so that the
	 * picker indices line up.
	 */
	private ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<ArrayList<ArrayList<String>>>();
	OptionsPickerView cityPicker;
	private int provinceIndex, cityIndex, districtIndex;
	
	GeoCoder geoCoder = null;//地址检索
	/**
	 * The city name alone, which is the only area part the geocoder is given; an empty value means
	 * goNext skips geocoding.
	 */
	private String geoCity;
	
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		context = this;
		
		// The geocoder and views must exist before the listeners and pickers use them.
		// restoreSavedValues runs last because it sets text on the bound views and selections on
		// both pickers, and each setText also fires afterTextChanged, so the next button state
		// matches the restored values.
		initGeoCoder();
		bindViews();
		setListeners();
		initCompanyTypePicker();
		initCityPicker();
		restoreSavedValues();
	}
	
	private void initGeoCoder() {
		geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
	}
	
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.prePage);
		cityText = (TextView) findViewById(R.id.city_textview);
		cityLayout = (RelativeLayout) findViewById(R.id.choice_city);
		addressEdit = (EditText) findViewById(R.id.detail_address_edittext);
		chooseAddressText = (TextView) findViewById(R.id.choice_address_textview);
		nextButton = (Button) findViewById(R.id.next_page_button);
		companyTypeView = (TextView) findViewById(R.id.company_type_textview);
		companyTypeLayout = (RelativeLayout) findViewById(R.id.company_type);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		chooseAddressText.setOnClickListener(this);
		companyTypeLayout.setOnClickListener(this);
		
		companyTypeView.addTextChangedListener(this);
		cityText.addTextChangedListener(this);
		addressEdit.addTextChangedListener(this);
	}
	
	private void initCompanyTypePicker(){
		companyTypePicker = new OptionsPickerView(this);
		companyTypes.add("工厂");
		companyTypes.add("事业单位");
		companyTypes.add("物业");
		companyTypes.add("商场");
		companyTypes.add("停车场");
		companyTypes.add("写字楼");
		
		companyTypePicker.setPicker(companyTypes);
		companyTypePicker.setTitle("企业类型");
		companyTypePicker.setCyclic(false);
		companyTypePicker.setSelectOptions(0);
		companyTypePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				companyTypeView.setText(companyTypes.get(options1));
				companyTypeIndex = options1;
			}
		});
		
	}
	
	private void initCityPicker(){
		// The area lists must be filled before setPicker reads them; if parsing failed they stay
		// empty or partly filled.
		parseAreaXml();
		
		cityPicker = new OptionsPickerView(this);
		cityPicker.setPicker(provinces, cities, districts, true);
		cityPicker.setTitle("选择城市");
		cityPicker.setCyclic(false, false, false);
		cityPicker.setSelectOptions(0, 0, 0);
		cityPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				provinceIndex = options1;
				cityIndex = option2;
				districtIndex = options3;
				
				//百度地图定位以市为参数，这里只需要把市确定就可以了
				geoCity = cities.get(options1).get(option2);
				
				// Example: indices (0, 1, 2) show province 0, city 1 of that province and district
				// 2 of that city, joined with no separator, while geoCity keeps only the city
				// name.
				String tx = provinces.get(options1) + cities.get(options1).get(option2) + districts.get(options1).get(option2).get(options3);
				cityText.setText(tx);
			}
		});
	}
	
	private void restoreSavedValues(){
		savedCompanyType = SpUtil.getString(context, "COMPANYTYPE", "");
		companyTypeIndex = SpUtil.getInt(context, "companyOption1", 0);
		companyTypeView.setText(savedCompanyType);
		// The restored indices only preselect the pickers; the displayed texts come from the saved
		// strings, not from the indices.
		companyTypePicker.setSelectOptions(companyTypeIndex);
		
		savedCity = SpUtil.getString(context, "CITY", "");
		cityText.setText(savedCity);
		savedDetailAddress = SpUtil.getString(context, "DETAILADDRESS", "");
		provinceIndex = SpUtil.getInt(context, "option1", 0);
		cityIndex = SpUtil.getInt(context, "option2", 0);
		districtIndex = SpUtil.getInt(context, "option3", 0);
		
		addressEdit.setText(savedDetailAddress);
		
		cityPicker.setSelectOptions(provinceIndex, cityIndex, districtIndex);
		
		// Restoring the city name lets goNext geocode again without the user reopening the city
		// picker.
		geoCity = SpUtil.getString(context, "GEOCITY", "");
	}
	
	/**
	 * Geocoding starts only when a city was picked or restored. Its result comes back through
	 * onGetGeoCodeResult, which stores the coordinates that Setup2Activity submits and then opens
	 * step two.
	 */
	@Override
	protected void goNext() {
		/*判断是否需要进行地址检索获取当前选择地点的经纬度*/
		if(!TextUtils.isEmpty(geoCity)){
			// Geocoding is asynchronous, so the saves below finish before the result arrives.
			geoCoder.geocode(new GeoCodeOption().city(geoCity).address(addressEdit.getText().toString().trim()));
		}
		
		
		SpUtil.putString(context, "COMPANYTYPE", companyTypeView.getText().toString().trim());
		SpUtil.putInt(context, "companyOption1", companyTypeIndex);
		SpUtil.putString(context, "CITY", cityText.getText().toString().trim());
		SpUtil.putString(context, "DETAILADDRESS", addressEdit.getText().toString().trim());
		
		
		//百度地图定位以市为参数，这里把该参数保存起来
		SpUtil.putString(context, "GEOCITY", geoCity);
		
		
		SpUtil.putInt(context, "option1", provinceIndex);
		SpUtil.putInt(context, "option2", cityIndex);
		SpUtil.putInt(context, "option3", districtIndex);
		
		
		// With a city to geocode, step two opens once onGetGeoCodeResult has the result.
		if(!TextUtils.isEmpty(geoCity)){
			// Stops a second tap from starting another geocode and a second step two while this
			// request is pending.
			nextButton.setClickable(false);
			return;
		}
		startNextStep();
	}
	
	/**
	 * Finishing removes step one from the back stack; step two comes back by starting a fresh
	 * Setup1Activity, which restores from the saved keys.
	 */
	private void startNextStep() {
		Intent intent = new Intent(getApplicationContext(), Setup2Activity.class);
		startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
	}

	@Override
	protected void goBack() {
		
	}
	
	/**
	 * Reads province.xml from assets with a SAX handler and flattens its province, city and
	 * district models into the three name lists. Any exception is printed, and the lists keep
	 * whatever was added before it was thrown.
	 */
	protected void parseAreaXml() {
		try {
		AssetManager asset = getAssets();
		InputStream input = asset.open("province.xml");
		
		SAXParserFactory spf = SAXParserFactory.newInstance();

		SAXParser parser = spf.newSAXParser();
		
		XmlParserHandler handler = new XmlParserHandler();
		parser.parse(input, handler);
		input.close();

		// 获取解析出来的数据
		List<ProvinceModel> provinceList = handler.getDataList();
		int provinceListSize = provinceList.size();
		for (int i=0; i<provinceListSize; i++) {
			provinces.add(provinceList.get(i).getName());
			
			List<CityModel> cityList = provinceList.get(i).getCityList();
			int cityListSize = cityList.size(); 
			ArrayList<String> options2Items_01 = new ArrayList<String>();
			ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
			for (int j=0; j<cityListSize; j++) {
				options2Items_01.add(cityList.get(j).getName());
				
				List<DistrictModel> districtList = cityList.get(j).getDistrictList();
				int districtListSize = districtList.size();
				ArrayList<String> options3Items_01_01 = new ArrayList<String>();
				for (int k=0; k<districtListSize; k++) {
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
		case R.id.prePage:
			// Leaving from step one drops every stored form value, including those of step two.
			SpUtil.clear(context);
			ActivityUtil.finishActivity(mActivity);
			break;
		case R.id.choice_address_textview:
			// Disabled until onResume, so repeated taps cannot open the point chooser twice.
			chooseAddressText.setClickable(false);
			Intent intent = new Intent(mActivity, CompanyChoosePointActivity.class);
			ActivityUtil.startActivityForResult(mActivity, intent, REQUEST_CODE_CHOOSE_POINT);
			break;
		case R.id.choice_city:
			cityPicker.show();
			break;
		case R.id.company_type:
			companyTypePicker.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case REQUEST_CODE_CHOOSE_POINT:
			String address = data.getExtras().getString("address");
			String poiName = data.getExtras().getString("poiName");
			// Without a POI name only the address is used; otherwise the name is appended directly
			// to the address with no separator.
			if(TextUtils.isEmpty(poiName)){
				addressEdit.setText(address);
			}else{
				addressEdit.setText(address + poiName);
			}
			break;

		default:
			break;
		}
	}

	//检查非空，防止用户不填写信息就进行下一步操作，引起错误
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		companyTypeText = companyTypeView.getText().toString().trim();
		cityText2 = cityText.getText().toString().trim();
		addressText = addressEdit.getText().toString().trim();
		
		// If any of the three fields is empty after trimming, the next button is disabled and
		// greyed; once all are filled it is enabled again. Each of the three watched views calls
		// this on every change.
		if(TextUtils.isEmpty(companyTypeText) || TextUtils.isEmpty(cityText2) || TextUtils.isEmpty(addressText)){
			nextButton.setClickable(false);
			nextButton.setTextColor(getResources().getColor(R.color.color2));
		}else {
			nextButton.setClickable(true);
			nextButton.setTextColor(getResources().getColor(R.color.bg_1));
		}
	}
	
	/******百度地图相关******/
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed or missing result still opens step two but leaves LONGITUDE and LATITUDE as
		// they were; a success stores both as strings for Setup2Activity.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			startNextStep();
			return;
        }else{
        	SpUtil.putString(context, "LONGITUDE", result.getLocation().longitude + "");
        	SpUtil.putString(context, "LATITUDE", result.getLocation().latitude + "");
        }
		startNextStep();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}
	
	@Override
	protected void onResume() {
		// Re-enables the address chooser that onClick disabled, once the user returns from it.
		chooseAddressText.setClickable(true);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the GeoCoder created in initGeoCoder.
		geoCoder.destroy();
		super.onDestroy();
	}
}
