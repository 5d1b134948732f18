/*
 * Shows a three-image guide banner and records an app_launch statistics event when bound. When the
 * user taps the enter or skip view, the activity finishes. If it was opened with welcome_type 1
 * (TYPE_FROM_SPLASH), it first navigates to the home screen.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.widget.banner.Banner;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_welcome)
@Route(path = "/yidian/presenter/welcome")
public class WelcomeActivity extends BaseActivity {

	public static final int TYPE_FROM_SPLASH = 1;

	@BindView(R.id.banner) Banner banner;

	@Autowired
	int mType;

	@Override
	protected boolean isSwipeBackEnable() {
		return false;
	}

	@Override
	protected void preBindView(Bundle savedInstanceState) {
		super.preBindView(savedInstanceState);
		// A missing extra yields 0, so only an explicit 1 leads to the home screen; any other
		// value just closes the guide.
		mType = getIntent().getIntExtra("welcome_type", 0);
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		StatisticsAgent.onEvent(this, "app_launch");

		banner.setEnterSkipListener(R.id.tv_guide_enter, R.id.tv_guide_skip, () -> {
			if (mType == TYPE_FROM_SPLASH) {
				Navigator.navigateToHome(mActivity);
			}
			finish();
		});

		banner.setData(R.drawable.bg_guide_1, R.drawable.bg_guide_2, R.drawable.bg_guide_3);
	}
}
