/*
 * Shows and changes the baidu payment setting: whether it is the default payment method, and
 * unbinding its card. The state lives in UserCache, where default pay code 1 means this method.
 * Each successful server call writes the updated User back and sends a local broadcast so other
 * screens can refresh. Unbinding goes through an action sheet whose item clicks this activity
 * handles itself. The isFromRepay extra decides whether setting the default ends in a toast or a
 * go-to-pay dialog.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.CardUnbind;
import com.obdavel.xianyidian.data.network.loader.Defaultpay;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

public class DefaultPayBaiduSettingActivity extends YdBaseActivity implements OnItemClickListener {

	private RelativeLayout defaultPayLayout;
	private TextView boundText;
	private TextView unbindButton;
	private ImageView checkButton;
	private AlertView actionSheet;
	/**
	 * Taken from the isFromRepay extra; 0, which is also the value when start() adds no extra,
	 * means not opened from a repayment flow.
	 */
	private int fromRepay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_pay_baidu_setting_activity);
		setTopTitle("百度钱包");
		initComponents();
		refreshDefaultPayState();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press while the action sheet is open is intercepted; it dismisses
		// the sheet and the base handler is not called for that press.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			if(actionSheet!=null&&actionSheet.isShowing()){
				actionSheet.dismiss();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected boolean useBaseLayout() {
		return true;
	}

	private void initComponents() {
		defaultPayLayout = (RelativeLayout) findViewById(R.id.default_pay_setting_baidu_layout);
		boundText = (TextView) findViewById(R.id.default_pay_setting_baidu_bindlayout);
		unbindButton = (TextView) findViewById(R.id.default_pay_setting_baidu_unbindbtn);
		checkButton = (ImageView) findViewById(R.id.default_pay_setting_baidu_checkbtn);
		
		fromRepay = getIntent().getIntExtra("isFromRepay", 0);
		
		unbindButton.setOnClickListener(clickListener);
		checkButton.setOnClickListener(clickListener);
	}
	
	/**
	 * As a field initializer it already exists when onCreate calls initComponents, which attaches
	 * it to both buttons.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.default_pay_setting_baidu_checkbtn:
				// The selected image shows at once; setBaiduAsDefault switches it back to
				// unselected if the request fails.
				checkButton.setImageResource(R.drawable.set_default_pay_btn_sel);
				setBaiduAsDefault();
				break;

			case R.id.default_pay_setting_baidu_unbindbtn:
				// The sheet has a cancel entry plus one item, and position 0 of that item is
				// handled in onItemClick.
				actionSheet=new AlertView(null, null,"取消", 
						new String[]{"解绑银行卡"},null,DefaultPayBaiduSettingActivity.this, 
						AlertView.Style.ActionSheet, DefaultPayBaiduSettingActivity.this);
				actionSheet.show();
				break;
			}
		}
	};
	
    private void refreshDefaultPayState() {
    	// Code 1 is the code setBaiduAsDefault sends, so when this method is already the default
    	// the bound text shows and the row offering to set it is hidden.
    	if (UserCache.getInstance().getDefaultPay() ==1) {
    		defaultPayLayout.setVisibility(View.GONE);
    		boundText.setVisibility(View.VISIBLE);
    	} else {
    		defaultPayLayout.setVisibility(View.VISIBLE);
    		boundText.setVisibility(View.GONE);
    	}
    }	

	@Override
	public void onItemClick(Object o, int position) {
		// Only position 0, the unbind item, does anything; any other position is ignored.
		switch (position) {
		case 0:
			final CardUnbind cardUnbind = new CardUnbind();
			cardUnbind.setLoadListener(new LoaderListener<BaseData>() {
				@Override
				public void onLoadEnd(int pageflag, BaseData obj) {
					onUnbindSuccess(pageflag,obj);
				}

				@Override
				public void onLoadError(int pageflag, int errCode, String errMsg) {
					Toast.makeText(DefaultPayBaiduSettingActivity.this, "解除绑定失败！",Toast.LENGTH_SHORT).show();
				}
				public void onUnbindSuccess(int pageflag,BaseData model) {
					Toast.makeText(DefaultPayBaiduSettingActivity.this, "已解除绑定",Toast.LENGTH_SHORT).show();
					User user = UserCache.getInstance().getUser();
					// Unbinding clears the contract flag, and if this method (code 1) was the
					// default it also resets default pay to 0, so the cache no longer points at
					// it.
					user.has_contract_no = 0;
					if (UserCache.getInstance().getDefaultPay()==1){
		    			user.default_pay = 0;
					}
					UserCache.getInstance().setUser(user);
					// Local listeners learn that the bind state changed, and then this screen
					// closes.
					Intent intent = new Intent("****.util.CardBindStateChanged");
					LocalBroadcastManager.getInstance(DefaultPayBaiduSettingActivity.this).sendBroadcast(intent);
					
					finish();
				}

			});
			cardUnbind.reload();
			break;
		default:
			break;
		}
	}

	private void setBaiduAsDefault() {
		// 1 is the default-pay code for this method, matching the getDefaultPay()==1 checks in
		// this screen.
		final Defaultpay defaultPay = new Defaultpay(1);
		defaultPay.setLoadListener(new LoaderListener<BaseData>() {
			@Override
			public void onLoadEnd(int pageflag, BaseData obj) {
				onDefaultPaySuccess(pageflag,obj);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				checkButton.setImageResource(R.drawable.set_default_pay_btn_unsel);
			}
			public void onDefaultPaySuccess(int pageflag,BaseData model) {
				defaultPayLayout.setVisibility(View.GONE);
				
				boundText.setVisibility(View.VISIBLE);
				User user = UserCache.getInstance().getUser();
				user.default_pay = 1;
				// The cached user changes only after the server accepts, and the broadcast follows
				// the cache write.
				UserCache.getInstance().setUser(user);
				
				Intent intent = new Intent("****.util.SetDefaultPay");
				LocalBroadcastManager.getInstance(DefaultPayBaiduSettingActivity.this).sendBroadcast(intent);
				// 0 means a plain settings visit and ends in a toast; any other value means a
				// repayment flow, so a dialog offers to go on and pay with this method.
				if(fromRepay == 0){
					Toast.makeText(DefaultPayBaiduSettingActivity.this, "设置百度钱包为默认支付方式", Toast.LENGTH_SHORT).show();
				}else{
					DialogUtils.showGoToPayDialog(DefaultPayBaiduSettingActivity.this, "百度钱包支付");
				}
			}
		});
		defaultPay.reload();
	}
	/**
	 * No extra is added, so fromRepay reads as 0.
	 */
	public static void start(FragmentActivity mActivity) {
		ActivityUtil.startActivity(mActivity, new Intent(mActivity, DefaultPayBaiduSettingActivity.class));
	}
	public static void startWithRepayFlag(FragmentActivity mActivity,int repay) {//0 not from repay
		Intent intent = new Intent(mActivity, DefaultPayBaiduSettingActivity.class);
		intent.putExtra("isFromRepay", repay);
		ActivityUtil.startActivity(mActivity, intent);
	}
}
