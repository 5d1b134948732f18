/*
 * Shows whether the user has a bound card, reading the state from UserCache, and lets them bind a
 * card or unbind the existing one. refreshCardState switches between the bound layout and the add
 * layout; it runs at creation and whenever a local broadcast with the card-bind-state action
 * arrives. Tapping the bound layout opens an action sheet whose entry starts a CardUnbind request.
 * On success the cached user is updated, the screen redraws, and the same action is broadcast so
 * every registered receiver, this one included, redraws too.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.CardUnbind;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.pay.activity.BindBaifubaoActivity;

public class MyCardActivity extends YdBaseActivity implements View.OnClickListener, OnItemClickListener{
	/**
	 * 已绑定（使用百度钱包）状态的布局
	 */
	View baiduLogoLayout;
	/**
	 * 未绑定的布局
	 */
	View tipAddView;
	/**
	 * 未绑定时的添加布局
	 */
	View addLayout;
	
	private AlertView alertView;
	private TextView defaultCardText;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. Any sender of the card-bind-state
	 * action, including this activity after an unbind, triggers a redraw from the cache.
	 */
	private BroadcastReceiver cardStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshCardState();
		}
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card);
		
		setTopTitle("支付方式");
		
		LocalBroadcastManager.getInstance(this).registerReceiver(cardStateReceiver, new IntentFilter("****.util.CardBindStateChanged"));
		
		baiduLogoLayout = findViewById(R.id.baidu_logo_layout);
		tipAddView = findViewById(R.id.tip_add_tv);
		addLayout = findViewById(R.id.add_layout);
		
		defaultCardText = (TextView) findViewById(R.id.tv_moren);
		
		baiduLogoLayout.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		
		refreshCardState();
	}
	
	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(cardStateReceiver);
		super.onDestroy();
	}

	/**
	 * The two branches mirror each other. Bound shows the logo layout and default-card label, and
	 * unbound shows the tip and the add layout, so exactly two of the four views are visible after
	 * each call.
	 */
	private void refreshCardState() {
		if(UserCache.getInstance().isBindCard()) {// 绑定了
			tipAddView.setVisibility(View.GONE);
			baiduLogoLayout.setVisibility(View.VISIBLE);
			defaultCardText.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.GONE);
		} else {// 未绑定
			tipAddView.setVisibility(View.VISIBLE);
			baiduLogoLayout.setVisibility(View.GONE);
			defaultCardText.setVisibility(View.GONE);
			addLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public static void launch(FragmentActivity activity) {
		ActivityUtil.startActivity(activity, new Intent(activity, MyCardActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.baidu_logo_layout:
			// An action sheet with a cancel button and one entry, which gets position 0 and is
			// handled as unbind in onItemClick. It is kept in a field so onKeyDown can close it.
			alertView = new AlertView(null, null, "取消",  new String[] {"解绑银行卡"}, null, this, AlertView.Style.ActionSheet, this);
			alertView.show();
			break;
		case R.id.add_layout:
			BindBaifubaoActivity.start(this);
			break;
		}
	}
	
	@Override
	public void onItemClick(Object o, int position) {  
		if(position==0) {
		    CardUnbind loader = new CardUnbind(); 
		    loader.setLoadListener(new LoaderListener<BaseData>() {
				@Override
				public void onLoadEnd(int pageflag, BaseData model) {
					Toast.makeText(MyCardActivity.this, "已解除绑定", Toast.LENGTH_SHORT).show();
					// 更新缓存           
		        	User user = UserCache.getInstance().getUser();           
		        	user.has_contract_no = 0;            
		        	UserCache.getInstance().setUser(user);            
					refreshCardState();
		        
		        	// This broadcast also reaches this activity's own receiver, so the screen
		        	// redraws a second time with the same result.
		        	Intent intent = new Intent("****.util.CardBindStateChanged");
					LocalBroadcastManager.getInstance(MyCardActivity.this).sendBroadcast(intent );
				}

				@Override
				public void onLoadError(int pageflag, int errCode, String errMsg) {
					// On failure the cache and layout are left as they were.
					Toast.makeText(MyCardActivity.this, "解除绑定失败！", Toast.LENGTH_SHORT).show();
				}
			});   
		    loader.reload();  
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back key event, and only while the sheet is showing, is intercepted.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 
	    		&& alertView != null && alertView.isShowing()) {
	    	alertView.dismiss();
	        // super is not called here, so this press only closes the sheet and does not leave the
	        // activity.
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
}
