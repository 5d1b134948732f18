/*
 * Collects a start point, a destination and a maximum range, then opens RoadPlanMapActivity with
 * them and records the trip in a local history database. The start defaults to the device location
 * held in MemoryDataStore. Either end can be picked through ChoiceLocationActivity for a result,
 * and the two ends can be swapped. The history list is reloaded on every resume; tapping a row
 * replays its trip, swiping deletes one entry, and a footer view clears them all. The car row
 * shows the cached user's first car and is refreshed when an AddCarModelEvent arrives over the
 * event bus.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.utils.PixValue;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.dao.RoadplanWayHistoryDao;
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.GetMyCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanWayHistoryAdapter;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Title:路径规划
 */
@ContentView(R.layout.activity_roadplan)
@Route(path = "/yidian/presenter/routeplanning")
public class RoadPlanActivity extends BaseActivity {
	/**
	 * Created lazily on the first AddCarModelEvent and reused for later ones.
	 */
	private GetMyCarLoader			    myCarLoader;

	/**
	 * Request codes that tell onActivityResult which end the picker result belongs to.
	 */
	public static final int			REQUEST_FROM_START	= 0x0001;
	public static final int			REQUEST_FROM_END	= 0x0002;
	@BindView(R.id.roadplan_mycar)
	SuperTextView						roadplanMycar;
	@BindView(R.id.start_address)
	TextView							startAddress;
	@BindView(R.id.end_address)
	TextView							endAddress;
	@BindView(R.id.endurance)
	EditText							endurance;
	@BindView(R.id.roadplan_start)
	Button								roadplanStart;
	@BindView(R.id.history_title)
	LinearLayout						historyTitle;
	@BindView(R.id.divider_2)
	View								divider2;
	@BindView(R.id.roadplan_history_list)
	SwipeMenuListView					roadplanHistoryList;
	@BindView(R.id.dis_tip)
	TextView							disTip;
	/**
	 * Rows last read from RoadplanWayHistoryDao. List view positions index straight into this
	 * list, so it must match what the adapter holds.
	 */
	private List<DBRoadplanWayHistory>	historyList;
	private RoadPlanWayHistoryAdapter	historyAdapter;
	/**
	 * The "clear history" footer; it is replaced each time createFooterView runs and is attached
	 * only while history is non-empty.
	 */
	private View						footerView;
	private RoadPlanLocationEntity		startEntity;
	private RoadPlanLocationEntity		endEntity;


	// ==================================================
	// 填充标题
	// ==================================================

	@Override
	protected boolean isSupportEventBus() {
		// Returning true opts in to the event bus, so addCarEvent receives AddCarModelEvent posts.
		return true;
	}

	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText("路径规划")
				.setRightText("规划记录")
				.setOnRightTextClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openHistory();
					}
				});
	}


	// ==================================================
	// 业务相关
	// ==================================================
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		// initData builds historyAdapter, which loadHistory in onResume needs. createFooterView
		// sets footerView before loadHistory may try to remove it.
		initListeners();
		initData();
		createFooterView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up trips that were recorded or deleted while another
		// screen was in front.
		loadHistory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this instance opens the history screen instead of changing the
		// form.
		ActivityUtil.startActivity(RoadPlanActivity.this, new Intent(RoadPlanActivity.this, RoadPlanHistoryActivity.class));
	}

	// ==================================================
	// 数据获取
	// ==================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent is ignored here.
		if (resultCode == RESULT_OK && data != null) {
			RoadPlanLocationEntity entity = (RoadPlanLocationEntity) data.getSerializableExtra("RoadPlanLocationEntity");

			if (requestCode == REQUEST_FROM_START) {
				startEntity = entity;
			}
			if (requestCode == REQUEST_FROM_END) {
				endEntity = entity;
			}

			refreshAddressViews();
			loadHistory();
		}
	}

	// ==================================================
	// 事件监听
	// ==================================================

	@OnClick({ R.id.roadplan_start, R.id.start_address, R.id.end_address, R.id.exchange_start_end_btn, R.id.roadplan_mycar })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.roadplan_start:
				// 验证输入
				if (validateInput()) {
					MobclickAgent.onEvent(this, "roadplan_start");
					StatisticsAgent.onEvent(this, "roadplan_start");
					// validateInput has already required non-empty text of at least 50, so the
					// value parses here. It is saved in preferences and prefilled by initData on
					// the next visit.
					int maxEndurance = Integer.valueOf(endurance.getText().toString());
					PreferencesUtil.get().put("maxEndurance", maxEndurance);

					// 前往地图
					Bundle bundle = new Bundle();
					bundle.putSerializable("startEntity", startEntity);
					bundle.putSerializable("endEntity", endEntity);
					bundle.putInt("endurance", maxEndurance);
					ActivityUtil.startActivity(RoadPlanActivity.this, new Intent(RoadPlanActivity.this, RoadPlanMapActivity.class).putExtras(bundle));

					// 自动记录
					RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(mActivity);
					if (historyList != null) {
						for (DBRoadplanWayHistory dbHistory : historyList) {
							if (startEntity.address.equals(dbHistory.getStartAddress()) && endEntity.address.equals(dbHistory.getEndAddress())) {
								dao.delete(dbHistory);
								break;
							}
						}
					}
					dao.insert(startEntity.toDBWayHistory(endEntity, maxEndurance));
				}
				break;
			case R.id.start_address:
				ActivityUtil.startActivityForResult(RoadPlanActivity.this, new Intent(RoadPlanActivity.this, ChoiceLocationActivity.class), REQUEST_FROM_START);
				break;
			case R.id.end_address:
				ActivityUtil.startActivityForResult(RoadPlanActivity.this, new Intent(RoadPlanActivity.this, ChoiceLocationActivity.class), REQUEST_FROM_END);
				break;
			case R.id.exchange_start_end_btn:
				// Swapping works with only one end set; for example, start = my location and end =
				// null become start = null and end = my location.
				if (startEntity != null || endEntity != null) {
					RoadPlanLocationEntity temp = startEntity;
					startEntity = endEntity;
					endEntity = temp;
					refreshAddressViews();
				}
				break;
		}
	}

	@OnItemClick(R.id.roadplan_history_list)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String maxEndurance = endurance.getText().toString();
		// Replaying a record needs a range strictly above 50: 51 proceeds, while 50 or an empty
		// field shows the alert.
		if (!TextUtils.isEmpty(maxEndurance) && Integer.valueOf(maxEndurance) > 50) {
			// The bound check skips the footer row, whose position equals the list size.
			if (position < historyList.size()) {
				MobclickAgent.onEvent(this, "roadplan_recorder");
				StatisticsAgent.onEvent(this, "roadplan_recorder");
				DBRoadplanWayHistory entity = historyList.get(position);
				PreferencesUtil.get().put("maxEndurance", Integer.valueOf(maxEndurance).intValue());

				// Both ends are rebuilt from the stored record, so the form shows the replayed
				// trip when the user comes back.
				startEntity = RoadPlanLocationEntity.fromWayHistoryStartLocation(entity);
				endEntity = RoadPlanLocationEntity.fromWayHistoryEndLocation(entity);
				refreshAddressViews();

				// 前往地图
				Bundle bundle = new Bundle();
				bundle.putSerializable("startEntity", startEntity);
				bundle.putSerializable("endEntity", endEntity);
				bundle.putInt("endurance", Integer.valueOf(maxEndurance));
				ActivityUtil.startActivity(RoadPlanActivity.this, new Intent(RoadPlanActivity.this, RoadPlanMapActivity.class).putExtras(bundle));
			}
		} else {
			new AlertView(null, "请输入正确的车辆最大里程数", "知道了", null, null, this, AlertView.Style.Alert, null).show();
		}
	}

	private void initListeners() {

		// 我的车型
		roadplanMycar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "roadplan_mycar_click");
				StatisticsAgent.onEvent(mActivity, "roadplan_mycar_click");
			    Navigator.navigate(mActivity, "/yidian/presenter/addCar");
			}
		});

		// 历史记录删除
		roadplanHistoryList.setSwipeDirection(1);
		roadplanHistoryList.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// 创建删除项
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// 设置删除项的背景色
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x3B, 0x31)));

				// 设置删除项的宽度
				deleteItem.setWidth(PixValue.dip.valueOf(77f));
				// 设置删除项字体大小
				deleteItem.setTitleSize(15);
				// 设置删除项的标题
				deleteItem.setTitle("删除");
				// 设置删除项字体颜色
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				menu.addMenuItem(deleteItem);
			}
		});
		roadplanHistoryList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				roadplanHistoryList.smoothCloseMenu();
				RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(mActivity);
				// The row is removed from the database and from the in-memory list at the same
				// index; setting the adapter again redraws the list.
				dao.delete(historyList.get(position));
				historyList.remove(position);
				roadplanHistoryList.setAdapter(historyAdapter);

				// Removing the last row also hides the title and footer, the same as loadHistory
				// does for an empty result.
				if (historyList == null || historyList.isEmpty()) {
					roadplanHistoryList.removeFooterView(footerView);
					historyTitle.setVisibility(View.GONE);
				}
				return false;
			}
		});

		// 监听续航输入框
		endurance.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// disTip is visible only while the range field has text.
				if (TextUtils.isEmpty(s)) {
					disTip.setVisibility(View.GONE);
				} else {
					disTip.setVisibility(View.VISIBLE);
				}

				// Same colour rule as refreshAddressViews: bg_1 when both ends are set and a range
				// is typed, color4 otherwise. It is only a visual cue, because validateInput still
				// guards the click.
				if (startEntity != null && endEntity != null && !TextUtils.isEmpty(s)) {
					roadplanStart.setBackgroundResource(R.color.bg_1);
				} else {
					roadplanStart.setBackgroundResource(R.color.color4);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	// ==================================================
	// 各种功能辅助函数
	// ==================================================

	/**
	 * 打开历史记录
	 */
	private void openHistory() {
		MobclickAgent.onEvent(RoadPlanActivity.this, "roadplan_history_click");
		StatisticsAgent.onEvent(this, "roadplan_history_click");
		ActivityUtil.startActivity(RoadPlanActivity.this, new Intent(mActivity, RoadPlanHistoryActivity.class));
	}

	private void initData() {
		// Without a device location the start stays null and the user is asked to pick one.
		if (MemoryDataStore.getInstance().getDbLocation() == null) {
			Toast.makeText(RoadPlanActivity.this, "未获取到您当前的位置信息，请选择出发地点", Toast.LENGTH_SHORT).show();
		} else {
			startEntity = RoadPlanLocationEntity.fromBDLocation(MemoryDataStore.getInstance().getDbLocation());
			// The display name replaces the address text in the start field; refreshAddressViews
			// prefers showName over address in the same way.
			startEntity.showName = "我的位置";
			startAddress.setText(startEntity.showName);
		}
		historyAdapter = new RoadPlanWayHistoryAdapter(RoadPlanActivity.this);
		roadplanHistoryList.setAdapter(historyAdapter);

		int maxEndurance = PreferencesUtil.get().getInt("maxEndurance");
		// A stored value of 0 or less leaves the field empty instead of showing a number.
		endurance.setText(maxEndurance <= 0 ? "" : maxEndurance + "");
	}


	private void refreshAddressViews() {
		if (startEntity != null) {
			// A non-empty showName wins; otherwise the address is shown.
			startAddress.setText(TextUtils.isEmpty(startEntity.showName) ? startEntity.address : startEntity.showName);
		} else {
			startAddress.setText("");
		}

		if (endEntity != null) {
			endAddress.setText(TextUtils.isEmpty(endEntity.showName) ? endEntity.address : endEntity.showName);
		} else {
			endAddress.setText("");
		}

		// The button colour is recomputed here because picking or swapping ends changes the
		// condition without touching the range field.
		if (startEntity != null && endEntity != null && !TextUtils.isEmpty(endurance.getText().toString())) {
			roadplanStart.setBackgroundResource(R.color.bg_1);
		} else {
			roadplanStart.setBackgroundResource(R.color.color4);
		}
	}

	/**
	 * Checks run in the order start, destination, range. Each failure shows its own message and
	 * stops at the first one.
	 */
	private boolean validateInput() {
		if (startEntity == null) {
			Toast.makeText(RoadPlanActivity.this, "请输入起始地", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (endEntity == null) {
			Toast.makeText(RoadPlanActivity.this, "请输入目的地", Toast.LENGTH_SHORT).show();
			return false;
		}

		String enduranceText = endurance.getText().toString();
		// Accepts 50 and above; for example, 49 or an empty field shows the alert and blocks the
		// plan.
		if (TextUtils.isEmpty(enduranceText) || Integer.valueOf(enduranceText) < 50) {
			new AlertView(null, "请输入正确的车辆最大里程数", "知道了", null, null, RoadPlanActivity.this, AlertView.Style.Alert, null).show();
			return false;
		}

		return true;
	}

	/**
	 * 加载历史记录
	 */
	private void loadHistory() {
		RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(RoadPlanActivity.this);
		historyList = dao.query();

		// The adapter gets this same list object, so removals in the swipe handler and the
		// footer's clear act on what it shows.
		historyAdapter.setItems(historyList);

		if (historyList == null || historyList.isEmpty()) {
			roadplanHistoryList.removeFooterView(footerView);
			historyTitle.setVisibility(View.GONE);
		} else {
			historyTitle.setVisibility(View.VISIBLE);

			// Checking the footer count keeps repeated resumes from adding a second footer.
			if (roadplanHistoryList.getFooterViewsCount() == 0) {
				roadplanHistoryList.addFooterView(createFooterView());
			}
		}

		roadplanMycar.setLeftText("我的车型");
		User user = UserCache.getInstance().getUser();

		if (user != null && user.mycar != null && !user.mycar.isEmpty()) {
			// Only the first car is shown, as its name and model name separated by a space.
			roadplanMycar.setContentText(user.mycar.get(0).name + " " + user.mycar.get(0).modelname);
		} else {
			roadplanMycar.setContentText("请添加车型");
		}
	}

	private View createFooterView() {
		// Inflated without a parent; the layout's root is cast to TextView to set its label.
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_roadplan_history, null);
		((TextView) footerView).setText("清除规划历史");
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The in-memory list and the screen are cleared first, through the same list
				// instance the adapter holds, and then the database.
				historyList.clear();
				historyAdapter.setItems(historyList);

				historyTitle.setVisibility(View.GONE);
				roadplanHistoryList.removeFooterView(footerView);

				RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(mActivity);
				dao.clear();
			}
		});
		return footerView;
	}

	private void showGuideIfFirstRun() {
		// A stored 0 means the guide has not run; the flag is set to 1 before the dialogs so the
		// guide is shown once.
		int versionCode = PreferencesUtil.get().getInt("first_in_roadplan_activity", 0);
		if (versionCode == 0) {
			PreferencesUtil.get().put("first_in_roadplan_activity", 1);
			showGuideStep1();
		}
	}

	private void showGuideStep1() {
		// Each step's click opens the next step; step 3 passes no listener, which ends the chain.
		DialogUtils.showRoadplanGuideStepDialog(this, 1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGuideStep2();
			}
		});
	}

	private void showGuideStep2() {
		DialogUtils.showRoadplanGuideStepDialog(this, 2, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGuideStep3();
			}
		});
	}

	private void showGuideStep3() {
		DialogUtils.showRoadplanGuideStepDialog(this, 3, null);
	}

	/**
	 * Runs when a car is added elsewhere: fetches the car list and, if it is non-empty, stores it
	 * on the cached user and updates the car row. An empty or missing list leaves both unchanged.
	 */
	@Subscribe
	public void addCarEvent(AddCarModelEvent event){

		if (myCarLoader == null)
			myCarLoader = new GetMyCarLoader();

		// The listener is set again on every event before reload, so each reload reports to a
		// fresh callback.
		myCarLoader.setLoadListener(new LoaderListener<MyCarListModel>() {
			@Override
			public void onLoadEnd(int pageflag, MyCarListModel model) {
				if (model != null && model.lists != null && model.lists.size() > 0) {
					// 更新user的mycar
					User user = UserCache.getInstance().getUser();
					user.mycar = model.lists;
					UserCache.getInstance().setUser(user);

				if (user != null && user.mycar != null && !user.mycar.isEmpty()){
						roadplanMycar.setContentText(user.mycar.get(0).name + " " + user.mycar.get(0).modelname);
					}else{
						roadplanMycar.setContentText("请添加车型");
					}
				}
			}
	
			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				printLoaderErrorLog("修改车型失败", errCode, errMsg);
			}
		});
		myCarLoader.reload();
	}
}
