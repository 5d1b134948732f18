/*
 * Shows a splash ad image for a three-second countdown, then routes to either the guide or the
 * main screen. initSplash reads the banner from the intent, loads its image from a local file and
 * posts countdownTask every second on handler2. Tapping the image, possible only when the banner
 * has a details page, opens ActivitiesActivity. Tapping skip or reaching zero calls goToNextPage.
 * Each exit path either removes the pending tick or stops posting it.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.ImageUtils;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;

public class SplashActivity extends YdBaseActivity {

	private ImageView splashImage;
	private TextView skipButton;

	private BannerModel.Banner banner; // Splash广告对象
	/**
	 * Seconds left. countdownTask decrements before it checks, so 3 gives ticks that show 2 and
	 * then 1, and navigation comes on the third tick, about three seconds after start.
	 */
	private int countdown = 3;
	private Handler handler2; //倒计时Handler
	/**启动页倒计时一秒的定时器*/
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			countdown--;
			if (countdown <= 0) {
				goToNextPage();
			} else {
				skipButton.setText(countdown + "  跳过");
				handler2.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_splash);
		initComponents();
		initSplash();
	}

	@Override
	public void onBackPressed() {
		// Stops the countdown so it cannot open the next page after the user has backed out.
		handler2.removeCallbacks(countdownTask);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending tick so it cannot fire on a destroyed activity.
		handler2.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	private void initComponents() {
		skipButton = (TextView) findViewById(R.id.splash_goto_btn);
		splashImage = (ImageView) findViewById(R.id.splash_img);
	}

	private void initSplash() {
		// The "splash_banner" extra must be set, since its details and banurl are read below.
		banner = (BannerModel.Banner) getIntent().getSerializableExtra("splash_banner");

		handler2 = new Handler();

		if (!TextUtils.isEmpty(banner.details)) { // 有详情页才让点击图片
			splashImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler2.removeCallbacks(countdownTask);

					Intent intent = new Intent();
					intent.setClass(SplashActivity.this, ActivitiesActivity.class);
					intent.putExtra("activities_url", banner.details);
					intent.putExtra("activities_from", "splash");
					ActivityUtil.startActivity(activity, intent);
					finish();
				}
			});
		}

		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler2.removeCallbacks(countdownTask);
				goToNextPage();
			}
		});

		splashImage.setImageBitmap(ImageUtils.loadBitmapFromFile(banner.banurl));
		skipButton.setText(countdown + "  跳过");
		handler2.postDelayed(countdownTask, 1000);
	}

	private void goToNextPage() {
		PreferencesUtil spUtil = PreferencesUtil.get();

		Intent intent = new Intent();
		int isGuide = spUtil.getInt("guide_available", 0);
		int appVersionCode = AppUtils.getAppVersionCode(this);
		// guide_available holds the last version code that showed the guide, and defaults to 0.
		// With 5 stored and a current code of 6, the guide shows and 6 is stored; the next launch
		// compares 6 with 6 and goes to MainActivity.
		if (appVersionCode > isGuide) { // 版本更新后显示新手引导
			intent.setClass(this, GuideActivity.class);
			spUtil.put("guide_available", appVersionCode);
		} else {
			intent.setClass(this, MainActivity.class);
		}
		ActivityUtil.startActivity(activity, intent);
		finish();
	}
}
