/*
 * Lists the payment methods and marks the one stored as the default in UserCache. Tapping a method
 * opens its own setting screen and forwards the isFromRepay flag. Nothing is saved here: the
 * sub-screens update UserCache, and onResume reads it again on every return, so the markers and
 * the bind-state text follow any change made there. The baidu row is shown only when a card is
 * bound; otherwise tapping it leads to the card binding screen.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

public class DefaultPaySetingActivity extends YdBaseActivity implements
		android.view.View.OnClickListener {
	private Intent intent;
	private RelativeLayout baiduPayLayout;
	User user;
	private ImageView alipaySelect;
	private RelativeLayout alipayLayout;
	private RelativeLayout weixinLayout;
	private RelativeLayout unionPayLayout;
	private ImageView unusedSelect;
	private ImageView weixinSelect;
	private ImageView unionPaySelect;
	private ImageView baiduSelect;
	private TextView defaultPayTip,baiduUserText,stateText;
	/**
	 * Read from the isFromRepay extra and passed unchanged to each method's setting screen.
	 */
	private int fromRepay = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_select);
		setTopTitle("支付");
		user = UserCache.getInstance().getUser();
		initComponents();
	}

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
	protected void onResume() {
		// Read again on each resume because the opened screens can bind or unbind the card while
		// this one is paused.
		if (UserCache.getInstance().isBindCard()){
			stateText.setText("已绑卡");
		} else {
			stateText.setText("待绑卡");
		}
		defaultPayTip.setVisibility(View.GONE);
		// Default-pay codes map to markers: 0 none with the tip shown, 1 baiduSelect, 2
		// alipaySelect, 3 weixinSelect, 4 unionPaySelect. For example, after the baidu screen
		// stores 1, only baiduSelect is visible on return. A code outside 0..4 leaves the markers
		// as they were, and the baidu marker uses INVISIBLE where the others use GONE.
		if (UserCache.getInstance().getDefaultPay()==0){
			baiduSelect.setVisibility(View.INVISIBLE);
			weixinSelect.setVisibility(View.GONE);
			alipaySelect.setVisibility(View.GONE);
			defaultPayTip.setVisibility(View.VISIBLE);
			unionPaySelect.setVisibility(View.GONE);
		} else if (UserCache.getInstance().getDefaultPay()==1){
			baiduSelect.setVisibility(View.VISIBLE);
			weixinSelect.setVisibility(View.GONE);
			alipaySelect.setVisibility(View.GONE);
			unionPaySelect.setVisibility(View.GONE);
		} else if (UserCache.getInstance().getDefaultPay()==2){
			baiduSelect.setVisibility(View.INVISIBLE);
			alipaySelect.setVisibility(View.VISIBLE);
			weixinSelect.setVisibility(View.GONE);
			unionPaySelect.setVisibility(View.GONE);
		} else if (UserCache.getInstance().getDefaultPay()==3){
			baiduSelect.setVisibility(View.INVISIBLE);
			alipaySelect.setVisibility(View.GONE);
			weixinSelect.setVisibility(View.VISIBLE);
			unionPaySelect.setVisibility(View.GONE);
		} else if (UserCache.getInstance().getDefaultPay()==4){//银联支付
			baiduSelect.setVisibility(View.INVISIBLE);
			alipaySelect.setVisibility(View.GONE);
			unionPaySelect.setVisibility(View.VISIBLE);
			weixinSelect.setVisibility(View.GONE);
		}
		// Row visibility follows the same bind check as the state text above.
		if (!UserCache.getInstance().isBindCard()) {
			baiduPayLayout.setVisibility(View.GONE);
			baiduUserText.setVisibility(View.GONE);
		} else {
			baiduPayLayout.setVisibility(View.VISIBLE);
			baiduUserText.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	protected void initComponents() {
		baiduPayLayout = (RelativeLayout) findViewById(R.id.baidu_pay);
		stateText = (TextView) findViewById(R.id.tv_state);
		baiduSelect = (ImageView) findViewById(R.id.iv_baidu_select);
		baiduUserText = (TextView) findViewById(R.id.text_baidu_user);
		alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
		alipaySelect = (ImageView) findViewById(R.id.alipay_select);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixin_pay);
		weixinSelect = (ImageView) findViewById(R.id.weixin_pay_select);
		defaultPayTip = (TextView)findViewById(R.id.default_pay_setting_tip_layout);
		unionPayLayout = (RelativeLayout)findViewById(R.id.unionpay_layout);
		unionPaySelect = (ImageView)findViewById(R.id.unionpay_select);
		fromRepay = getIntent().getIntExtra("isFromRepay", 0);
		baiduPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		unionPayLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baidu_pay:
			// Marker changes made in onClick are temporary; onResume sets them again from the
			// cache when the opened screen returns.
			alipaySelect.setVisibility(View.INVISIBLE);
			weixinSelect.setVisibility(View.INVISIBLE);
			// With a bound card the user goes to the default-pay setting screen; otherwise the
			// user is sent to bind a card first.
			if (UserCache.getInstance().isBindCard()){
				stateText.setText("已绑卡");
				DefaultPayBaiduSettingActivity.startWithRepayFlag(this, fromRepay);
			} else {
				stateText.setText("待绑卡");
				baiduSelect.setVisibility(View.INVISIBLE);
				ActivityUtil.startActivity(activity,new Intent(activity, BindBaifubaoActivity.class));
			}
			break;
		case R.id.alipay:
			baiduSelect.setVisibility(View.INVISIBLE);
			weixinSelect.setVisibility(View.INVISIBLE);
			DefaultPayZhifubaoSettingActivity.startFromRepay(this,fromRepay);
			
			break;
		case R.id.unionpay_layout://银联支付
			// This branch leaves the markers as they are.
			DefaultPayUnionPaySettingActivity.startFromRepay(this,fromRepay);
			break;
		case R.id.weixin_pay:
			baiduSelect.setVisibility(View.INVISIBLE);
			alipaySelect.setVisibility(View.INVISIBLE);
			DefaultPayWeiXinSetingActivity.startFromRepay(this,fromRepay);
			break;

		default:
			break;
		}
	}

}
