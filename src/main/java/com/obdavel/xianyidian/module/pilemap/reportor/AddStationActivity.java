/*
 * Collects the details of a new charging station, uploads its photos and then submits the station
 * record. Form fields, toggles and the results of child screens fill the activity's fields.
 * Submitting validates the form, then `UploadPic.uploaderImage(3)` uploads every selected photo.
 * Each upload answers with an `UploadPicEvent`, and once the URL count matches the photo count the
 * `StationError` record is sent. Photos, uploaded URLs and returned pile ids live in static lists
 * on `PhotoCache` and `AssetPile`, which this screen clears on create, on destroy and after a
 * successful submit.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationErrorLoader;
import com.obdavel.xianyidian.model.event.BdLocationEvent;
import com.obdavel.xianyidian.model.event.SiteEvent;
import com.obdavel.xianyidian.model.event.UploadPicEvent;
import com.obdavel.xianyidian.model.params.AssetPile;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationError;
import com.obdavel.xianyidian.model.params.UploadPic;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.common.photo.activity.GalleryActivity;
import com.obdavel.xianyidian.module.common.photo.adapter.PhotoGridAdapter;
import com.obdavel.xianyidian.module.common.photo.event.PhotoAlbumEvent;
import com.obdavel.xianyidian.module.common.photo.util.BitmapFileSaver;
import com.obdavel.xianyidian.module.common.photo.util.NoScrollGridView;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;
import com.obdavel.xianyidian.module.pilemap.map.LocationHelper;
import com.obdavel.xianyidian.module.view.ErrorReportItem;
import com.obdavel.xianyidian.sdk.util.DensityUtil;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加站点
 */
public class AddStationActivity extends YdBaseActivity {

	@BindView(R.id.et_company_val)
	EditText etCompanyVal;
	@BindView(R.id.et_state_val)
	EditText etStateVal;
	@BindView(R.id.grid_photos)
	NoScrollGridView noScrollgridview;
	@BindView(R.id.station_status)
	ErrorReportItem stationStatus;

	@BindView(R.id.state_cnt)
	ErrorReportItem stateCnt;
	@BindView(R.id.assets)
	ErrorReportItem assets;

	@BindView(R.id.open_time)
	ErrorReportItem openTime;

	@BindView(R.id.tv_underground)
	TextView tvUnderground;
	@BindView(R.id.tv_land)
	TextView tvLand;
	@BindView(R.id.et_parkprice_val)
	EditText etParkPriceVal;
	@BindView(R.id.et_dress_val)
	EditText etDressVal;
	@BindView(R.id.rl_station)
	RelativeLayout rlStation;    //父布局
	@BindView(R.id.tv_position)
	TextView tvPosition;  //位置信息标题
	@BindView(R.id.rl_name)
	RelativeLayout rlName;
	@BindView(R.id.rl_dress)
	RelativeLayout rlDress;

	/**
	 * Status code taken from the last `SiteEvent`; it is sent as the first `StationError`
	 * argument.
	 */
	private int stationState;
	/**
	 * Coordinates from the last `BdLocationEvent` with a non-empty address; they stay 0.0 until
	 * such an event arrives.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Set only by `toggleLand` and `toggleUnderground`, and combined into `landType` at submit
	 * time.
	 */
	private boolean landChecked;
	private boolean undergroundChecked;
	public final int stationTypeOne = 1;
	public final int stationTypeTwo = 2;
	private int landType = 0;//1地上 2地下 3两者都有
	private PhotoGridAdapter photoAdapter;
	/**
	 * Filled from the pile-count screen's result (request 1) and sent as strings, so 4 becomes
	 * "4".
	 */
	private int fastChargeCount = 0;
	private int slowChargeCount = 0;
	/**
	 * Static, so it is shared by every instance, and each `onCreate` decodes it again and
	 * overwrites it.
	 */
	public static Bitmap addPicBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addstation);
		ButterKnife.bind(this);
		// Registers for upload, site-status, album and location events; `onDestroy` unregisters,
		// so events never reach a destroyed instance.
		EventBus.getDefault().register(this);
		initTitleBar();
		// Clears the shared static caches first, so photos left by an earlier screen do not show
		// up in the grid.
		clearSelectedPhotos();
		initPhotoGrid();
		// Decoded after the grid is set up, so anything that reads this bitmap during the
		// adapter's first refresh sees the previous value or null.
		addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.addpic);
	}

	private void initTitleBar() {
		setTopTitle("添加站点");
		titleView.setSubTitle("历史添加", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.startActivity(activity, new Intent(activity, HistoryStationListActivity.class));
			}
		});
		resetItemViews();
	}

	/**
	 * 设置GirdView参数，绑定数据
	 */
	private void initPhotoGrid() {
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoGridAdapter(this);
		photoAdapter.refresh();
		noScrollgridview.setAdapter(photoAdapter);
	}

	@OnTextChanged(value = R.id.et_name_val, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onNameChange() {
		// Uses the length of `etStateVal`, the station-name field, to set the height: 22 or more
		// characters gives 68dp, up to 21 gives 50dp.
		ViewGroup.LayoutParams lp_name = rlName.getLayoutParams();
		if (etStateVal.getText().length() > 21) {
			lp_name.height = DensityUtil.dip2px(activity, 68.0F);
		} else {
			lp_name.height = DensityUtil.dip2px(activity, 50.0F);
		}
		rlName.setLayoutParams(lp_name);
		rlName.setGravity(Gravity.CENTER);
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED,
			value = R.id.et_dress_val)
	public void onDressChanged() {
		// The same pattern for the address row: 20 or more characters gives 68dp, up to 19 gives
		// 50dp.
		ViewGroup.LayoutParams lp_dress = rlDress.getLayoutParams();
		if (etDressVal.getText().length() > 19) {
			lp_dress.height = DensityUtil.dip2px(activity, 68.0F);
		} else {
			lp_dress.height = DensityUtil.dip2px(activity, 50.0F);
		}
		rlDress.setLayoutParams(lp_dress);
		rlDress.setGravity(Gravity.CENTER);
	}

	private void resetItemViews() {
		stationStatus.resetLeftColor();
		stateCnt.resetLeftColor();
		openTime.resetLeftColor();
		assets.resetLeftColor();
	}

	@OnItemClick(R.id.grid_photos)
	void onGridviewItemClick(AdapterView<?> parent, int position) {
		// The index just past the last selected photo opens the picker; with 2 photos, position 2
		// picks a new one and positions 0 and 1 open the gallery at that photo.
		if (position == PhotoCache.selectedPhotos.size()) {
			openPhotoPicker();
		} else {
			ActivityUtil.startActivity(activity, new Intent(activity, GalleryActivity.class)
					.putExtra("position", "1").putExtra("ID", position));
		}
	}

	@OnClick({R.id.img_refresh, R.id.state_cnt, R.id.open_time, R.id.tv_underground, R.id.tv_land, R.id.tv_submit,
			R.id.assets, R.id.station_status})
	void onSkipClick(View v) {
		switch (v.getId()) {
			case R.id.assets:
				// A `site_id` of 0 is passed because the station does not exist yet.
				ActivityUtil.startActivity(activity, new Intent(activity, AssetDetailActivity.class).putExtra("site_id", 0));
				break;
			case R.id.img_refresh:
				LocationHelper.startLocation();
				break;
			case R.id.state_cnt:
				ActivityUtil.startActivityForResult(activity, new Intent(activity, ErrorSetPileCountActivity.class)
						.putExtra("StationDetailModel", new StationDetailModel()), 1);
				break;
			case R.id.open_time:
				ActivityUtil.startActivityForResult(activity, new Intent(activity, ErrorOpenTimeActivity.class), 2);
				break;
			case R.id.station_status:
				ActivityUtil.startActivity(activity, new Intent(activity, SiteStatusActivity.class));
				break;
			case R.id.tv_land:
				toggleLand();
				break;
			case R.id.tv_underground:
				toggleUnderground();
				break;
			case R.id.tv_submit:
				submitStation();
				break;
		}
	}

	private void submitStation() {
		// Checks run in order and only the first failure is shown: operator, station name,
		// address, then at least one photo.
		if (TextUtils.isEmpty(etCompanyVal.getText().toString())) {
			ToastUtil.show("运营商名称不能为空！");
		} else if (TextUtils.isEmpty(etStateVal.getText().toString())) {
			ToastUtil.show("站点名称不能为空！");
		} else if (TextUtils.isEmpty(etDressVal.getText().toString())) {
			ToastUtil.show("站点地址不能为空！");
		} else if (PhotoCache.selectedPhotos.size() == 0) {
			ToastUtil.show("请上传至少一张充电桩照片");
		} else {
			getLoadViewHelper(rlStation).showLoading("上传中");
			// A new submit uploads every photo again, so the URLs of an earlier try are dropped.
			PhotoCache.uploadedUrls.clear();
			UploadPic.uploaderImage(3);
		}
	}

	@Subscribe
	public void determineUpload(UploadPicEvent event) {
		// Only type-3 events belong to this screen's upload. With 3 photos, the third URL makes
		// the counts equal and triggers the station submit.
		if (event.getType() == 3) {
			PhotoCache.uploadedUrls.add(event.getUrl());
			if (PhotoCache.selectedPhotos.size() == PhotoCache.uploadedUrls.size()) {
				uploadStationInfo();
			}
		}
	}

	private void uploadStationInfo() {
		//站点类型
		if (landChecked && undergroundChecked) {
			landType = 3;
		} else if (landChecked) {
			landType = 1;
		} else if (undergroundChecked) {
			landType = 2;
		}
		StationError error = new StationError(stationState, latitude, longitude, etStateVal.getText().toString(),
				etDressVal.getText().toString(), "" + landType, fastChargeCount + "", slowChargeCount + "",
				openTime.getRightText(), etParkPriceVal.getText().toString(), etCompanyVal.getText().toString());
		// The listener is attached before `reload()` so that neither callback is missed.
		StationErrorLoader loader = new StationErrorLoader(error, 7);
		loader.setLoadListener(new LoaderListener() {
			@Override
			public void onLoadEnd(int pageflag, Object model) {
				onStationSubmitted(pageflag, (StationError) model);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				// `restore()` hides the loading view on both paths, so the form becomes usable
				// again after a failure.
				getLoadViewHelper(rlStation).restore();
				ToastUtil.show(TextUtils.isEmpty(errMsg) ? "提交失败" : errMsg);
			}

			public void onStationSubmitted(int pageflag, StationError model) {
				getLoadViewHelper(rlStation).restore();
				new AlertView("提交成功", "感谢对" + getString(
						R.string.app_name) + "的支持", "确定", null, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object item, int position) {
						// Only position -1 (the single "确定" button) closes the screen; the caches
						// are cleared so the next add starts with no photos.
						if (position == -1) {
							ActivityUtil.finishActivity(activity);
							clearSelectedPhotos();
						}
					}
				}).show();
			}
		});
		loader.reload();
	}

	public Drawable getChoiceDrawable() {
		Drawable drawable_choice = getResources().getDrawable(R.drawable.choice);
		// `setCompoundDrawables` draws with the bounds already set on the drawable, so they are
		// set here to its minimum size.
		drawable_choice.setBounds(0, 0, drawable_choice.getMinimumWidth(), drawable_choice.getMinimumHeight());
		return drawable_choice;
	}

	public Drawable getNoChoiceDrawable() {
		Drawable drawable_nochoice = getResources().getDrawable(R.drawable.no_choice);
		drawable_nochoice.setBounds(0, 0, drawable_nochoice.getMinimumWidth(), drawable_nochoice.getMinimumHeight());
		return drawable_nochoice;
	}

	public void toggleLand() {
		// Each toggle flips its own flag and restyles the label; land and underground are
		// independent and can both be on.
		if (landChecked) {
			tvLand.setTextColor(Color.parseColor("#333333"));
			tvLand.setCompoundDrawables(getNoChoiceDrawable(), null, null, null);
			landChecked = false;
		} else {
			tvLand.setTextColor(getResources().getColor(R.color.bg_1));
			tvLand.setCompoundDrawables(getChoiceDrawable(), null, null, null);
			landChecked = true;
		}
	}

	public void toggleUnderground() {
		if (undergroundChecked) {
			tvUnderground.setTextColor(Color.parseColor("#333333"));
			tvUnderground.setCompoundDrawables(getNoChoiceDrawable(), null, null, null);
			undergroundChecked = false;
		} else {
			tvUnderground.setTextColor(getResources().getColor(R.color.bg_1));
			tvUnderground.setCompoundDrawables(getChoiceDrawable(), null, null, null);
			undergroundChecked = true;
		}
	}

	/**
	 * 调取选择照片工具
	 */
	public void openPhotoPicker() {
		// The picker is not opened while `BitmapFileSaver` reports busy; such a tap does nothing.
		if (!BitmapFileSaver.isBusy()) {
			startActivityForResult(UploadPic.returnIntent(), 3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips every branch, so earlier counts, opening time and photos stay
		// as they are.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 1:
					fastChargeCount = data.getIntExtra("fastNum", 0);
					slowChargeCount = data.getIntExtra("slowNum", 0);
					// With 5 fast and 3 slow the row reads "共8个电桩 5个快充 3个慢充".
					stateCnt.setRightText("共" + (fastChargeCount + slowChargeCount) + "个电桩 " + fastChargeCount + "个快充 " +
							slowChargeCount + "个慢充");
					break;
				case 2:
					openTime.setRightText(data.getStringExtra("openTime"));
					break;
				case 3:
					// 已选照片少于6张时保存拍摄结果
					if (PhotoCache.selectedPhotos.size() < 6) {
						// Only an OK result is saved, and only when fewer than 6 photos are
						// already selected, which caps the photos at 6.
						if (resultCode == RESULT_OK) {
							UploadPic.saveTempBitmap();
						}
					}
					break;
			}
		}
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the grid on return from the picker or the gallery, where the shared photo list
		// may have changed.
		photoAdapter.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Clears the static lists so a later screen does not inherit this screen's photos, URLs or
		// pile ids.
		clearSelectedPhotos();
	}

	@Subscribe
	public void onEvent(SiteEvent event) {
		stationStatus.setRightText(event.getMsg());
		stationState = event.getState();
	}

	@Subscribe
	public void isRefreshAlbum(PhotoAlbumEvent event) {
		if (event.isRefresh()) {
			photoAdapter.refresh();
		}
		// Action 1 shows the leave-without-submitting prompt; refresh and action 1 are handled
		// independently.
		if (event.getAction() == 1) {
			confirmExit();
		}
	}

	@Subscribe
	public void refreshLocationBtn(BdLocationEvent event) {
		// An event with an empty address is ignored, so it leaves the coordinates and address
		// field unchanged.
		if (!TextUtils.isEmpty(event.getDress())) {
			ToastUtil.show("获取当前位置信息成功");
			latitude = event.getLatitude();
			longitude = event.getLongitude();
			etDressVal.setText(event.getDress());
		}
	}

	public void clearSelectedPhotos() {
		PhotoCache.selectedPhotos.clear();
		PhotoCache.uploadedUrls.clear();
		// `AssetPile.rtnPilesStr` is filled by `AssetActivity` after a delete, so it is reset
		// together with the photo lists.
		AssetPile.rtnPilesStr.clear();
	}

	/**
	 * 确认不提交对话框
	 */
	public void confirmExit() {
		new AlertView("提示", "如果不提交添加站点，之前操作将失效?", "确认", null, null, this
				, AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object item, int position) {
				// Only the confirm button (-1) calls `dismissCommonDialog`; any other position
				// does nothing.
				switch (position) {
					case -1://确认
						dismissCommonDialog();
						break;
					default:
						break;
				}
			}
		}).show();
	}
}
