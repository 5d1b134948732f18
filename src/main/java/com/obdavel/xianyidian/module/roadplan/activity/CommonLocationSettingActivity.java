/*
 * Lets the user view, pick and clear a saved home address and a saved company address for route
 * planning. On bind, both entities are read from UserCache and shown in two text views. Tapping a
 * text opens ChoiceLocationActivity for a result, with request code 1 for home and 2 for company.
 * A returned entity replaces the matching field and is sent to the server through Updateuserinfo;
 * it is written to UserCache only when that request ends without error. Deleting asks for
 * confirmation, clears the field, stores an empty entity in the cache and redraws the texts.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.Updateuserinfo;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * Title:常用地址界面
 */
@ContentView(R.layout.activity_common_location_setting)
public class CommonLocationSettingActivity extends BaseActivity {
	@BindView(R.id.company_delete)
	ImageView		companyDelete;
	@BindView(R.id.company_location)
	TextView		companyLocation;
	@BindView(R.id.home_delete)
	ImageView		homeDelete;
	@BindView(R.id.home_location)
	TextView		homeLocation;

	/**
	 * Home address currently on screen; null means none, which refreshLocationTexts renders as an
	 * empty string.
	 */
	private RoadPlanLocationEntity	homeEntity;
	private RoadPlanLocationEntity	companyEntity;


	// ==================================================
	// 填充标题
	// ==================================================
	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText("常用地址");
	}


	// ==================================================
	// 业务相关
	// ==================================================
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		// Loading must come before refreshing, because refreshLocationTexts reads the two fields
		// filled here.
		loadSavedLocations();
		refreshLocationTexts();
	}


	// ==================================================
	// 数据获取
	// ==================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// The picker returns the chosen location as a serializable extra under the key
			// "RoadPlanLocationEntity".
			RoadPlanLocationEntity entity = (RoadPlanLocationEntity) data.getSerializableExtra("RoadPlanLocationEntity");

			// 1: 家庭地址, 2: 公司地址
			if (requestCode == 1) {
				homeEntity = entity;
			} else if (requestCode == 2) {
				companyEntity = entity;
			}

			// The field is set before this call so syncLocation can read it. The cache update
			// waits for the server reply inside the save methods, so the screen can show a new
			// address before it is stored locally.
			syncLocation(requestCode);

			refreshLocationTexts();
		}
	}

	// ==================================================
	// 事件监听
	// ==================================================

	@OnClick({ R.id.company_delete, R.id.company_location, R.id.home_delete, R.id.home_location })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.company_delete:
				new AlertView(null, "确定要删除该地址吗？", "取消",
						new String[] { "确定" }, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Position -1 is the cancel button; any other position is the single
						// confirm item.
						if (position == -1) {
							((AlertView) o).dismiss();
						} else {
							companyEntity = null;
							// Deletion stores a fresh empty entity rather than null, and makes no
							// server call, unlike choosing a new address.
							UserCache.getInstance().setRoadPlanCompanyLocation(new RoadPlanLocationEntity());
							refreshLocationTexts();
						}
					}
				}).show();
				break;
			case R.id.company_location:
				ActivityUtil.startActivityForResult(CommonLocationSettingActivity.this, new Intent(CommonLocationSettingActivity.this,
						ChoiceLocationActivity.class).putExtra("fromSetting", true), 2);
				break;
			case R.id.home_delete:
				new AlertView(null, "确定要删除该地址吗？", "取消",
						new String[] { "确定" }, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == -1) {
							((AlertView) o).dismiss();
						} else {
							homeEntity = null;
							UserCache.getInstance().setRoadPlanHomeLocation(new RoadPlanLocationEntity());
							refreshLocationTexts();
						}
					}
				}).show();
				break;
			case R.id.home_location:
				ActivityUtil.startActivityForResult(CommonLocationSettingActivity.this, new Intent(CommonLocationSettingActivity.this,
						ChoiceLocationActivity.class).putExtra("fromSetting", true), 1);
				break;
		}
	}

	// ==================================================
	// 各种功能辅助函数
	// ==================================================

	private void loadSavedLocations() {
		homeEntity = UserCache.getInstance().getRoadPlanHomeLocation();
		companyEntity = UserCache.getInstance().getRoadPlanCompanyLocation();
	}

	private void refreshLocationTexts() {
		if (homeEntity != null) {
			homeLocation.setText(homeEntity.address);
		} else {
			homeLocation.setText("");
		}

		if (companyEntity != null) {
			companyLocation.setText(companyEntity.address);
		} else {
			companyLocation.setText("");
		}
	}

	/**
	 * Only the slot matching the request code is uploaded, and only when the returned entity is
	 * non-null; any other code does nothing.
	 */
	private void syncLocation(int requestCode) {
		if (requestCode == 1 && homeEntity != null) {
			saveHomeAddress(homeEntity);
		} else if (requestCode == 2 && companyEntity != null) {
			saveCompanyAddress(companyEntity);
		}
	}

	/**
	 * 设置家庭地址
	 */
	public void saveHomeAddress(final RoadPlanLocationEntity entity) {
		Updateuserinfo updateuser = new Updateuserinfo();
		updateuser.updateHomeAddress(entity);
		updateuser.load(new LoaderListener<BaseData>() {
			@Override
			public void onLoadEnd(int pageflag, BaseData model) {
				Toast.makeText(mActivity, "成功设置地址", Toast.LENGTH_SHORT).show();
				// The cache changes only after the server accepts the address. On error the field
				// still holds the new entity while the cache keeps the old one.
				UserCache.getInstance().setRoadPlanHomeLocation(entity);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Toast.makeText(mActivity, "设置失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 设置公司地址
	 */
	public void saveCompanyAddress(final RoadPlanLocationEntity entity) {
		Updateuserinfo updateuser = new Updateuserinfo();
		updateuser.updateCompanyAddress(entity);
		updateuser.load(new LoaderListener<BaseData>() {
			@Override
			public void onLoadEnd(int pageflag, BaseData model) {
				Toast.makeText(mActivity, "成功设置地址", Toast.LENGTH_SHORT).show();
				UserCache.getInstance().setRoadPlanCompanyLocation(entity);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Toast.makeText(mActivity, "设置失败", Toast.LENGTH_SHORT).show();
			}

		});
	}
}
