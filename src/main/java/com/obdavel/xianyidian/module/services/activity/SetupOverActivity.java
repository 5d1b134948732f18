/*
 * Shows the screen that ends the setup flow and wires its two tappable views. The back image
 * closes the screen through ActivityUtil. The build-process text opens an in-app browser through
 * Navigator on an address built by HttpSetting.host.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

public class SetupOverActivity extends YdBaseActivity implements View.OnClickListener{
	
	private Context context;
	private ImageView prePageView;					//上一页
	private TextView buildProcessView;			//建桩流程
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_over);
		context = this;
		// initComponents has to run after setContentView, because findViewById only finds views in
		// the layout that has been inflated, and the listener calls would otherwise hit null.
		initComponents();
	}
	
	private void initComponents() {
		prePageView = (ImageView) findViewById(R.id.prePage);
		buildProcessView = (TextView) findViewById(R.id.build_pile_process);
		
		prePageView.setOnClickListener(this);
		buildProcessView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Both views share this one listener, so the clicked view's id picks the action and any
		// other id does nothing; activity is a field inherited from YdBaseActivity.
		switch (v.getId()) {
		case R.id.build_pile_process://建桩流程
			Navigator.navigateToBrowser(activity,
					"",
					HttpSetting.host("https://appapiv2.service.example/discover/buildprocess"));
			break;
			
		case R.id.prePage://上一页
			ActivityUtil.finishActivity(activity);
			break;

		default:
			break;
		}
	}

}
