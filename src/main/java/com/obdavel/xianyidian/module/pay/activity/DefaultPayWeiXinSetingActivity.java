/*
 * Shows whether WeChat pay is the user's default payment method and lets the user make it the
 * default. onCreate binds the views, reads the isFromRepay extra, and picks a layout by comparing
 * the cached default-pay code with 3. A tap on the check button first checks that the installed
 * WeChat reports a high enough supported API level. Only then does it mark the button selected and
 * send Defaultpay(3). Success switches the layouts, stores 3 in the cached User, sends a local
 * SetDefaultPay broadcast, and shows a toast or a go-to-pay dialog; failure resets the check
 * image.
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

import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Defaultpay;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

/**
 * 默认支付方式设置-- 微信支付
 */
public class DefaultPayWeiXinSetingActivity extends YdBaseActivity {
	
	private RelativeLayout weixinLayout;		 // 微信支付-未设为默认 的Layout
	private TextView bindLayout;				 // 微信支付-已设为默认 的Layout
	private ImageView checkButton;				 // 未设为默认时，右侧的选择框
	
    private AlertView alertView;
    
    /**
     * Stays 0 unless the screen was started by startFromRepay with a nonzero value; it picks the
     * toast or the go-to-pay dialog after success.
     */
    private int fromRepay = 0;
	
	/**
     * 右侧默认支付选择框的点击事件
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
				case R.id.default_pay_setting_weixin_checkbtn:
					// 已安装的微信版本需支持支付
					if(WxApiManager.getApi().getWXAppSupportAPI() >= 0x22000001){
						// The button is shown as selected before the server replies; onLoadError
						// sets it back.
						checkButton.setImageResource(R.drawable.set_default_pay_btn_sel);
						requestSetDefaultPay();
					}else{
						Toast.makeText(DefaultPayWeiXinSetingActivity.this, "请检查当前微信版本是否正确", Toast.LENGTH_SHORT).show();
					}
					break;
					
				default: 
					break;
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_pay_weixin_setting_activity);
		setTopTitle("微信支付");
		
		initComponents();
		refreshDefaultPayState();
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initComponents(){
		weixinLayout 	= (RelativeLayout) findViewById(R.id.default_pay_setting_weixin_layout);
		bindLayout 		= (TextView) findViewById(R.id.default_pay_setting_weixin_bindlayout);
		checkButton 	= (ImageView) findViewById(R.id.default_pay_setting_weixin_checkbtn);
		// Read here, before the click listener is attached, so it is already set by the time any
		// request completes.
		fromRepay = getIntent().getIntExtra("isFromRepay", 0);
		
		checkButton.setOnClickListener(checkClickListener);
	}
	
	/**
	 * 刷新默认支付方式状态
	 */
	private void refreshDefaultPayState(){
		
		// 3 is the code this screen sends in Defaultpay(3) and stores on success. For example, a
		// cached value of 2 shows the unselected layout with the check button.
		if(UserCache.getInstance().getDefaultPay() == 3){
			weixinLayout.setVisibility(View.GONE);
			bindLayout.setVisibility(View.VISIBLE);
		}else{
			weixinLayout.setVisibility(View.VISIBLE);
			bindLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is considered, so key repeats fall through to the base
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                // Skipping super means this back press closes only the dialog and the activity
                // stays open.
                return false;
            }
        }

		return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected boolean useBaseLayout() {
		return true;
	}
	
	/**
	 * 网络请求-设置微信为默认支付方式
	 */
	private void requestSetDefaultPay(){
		
		Defaultpay defaultpay = new Defaultpay(3);
		
		defaultpay.setLoadListener(new LoaderListener() {
			
			@Override
			public void onLoadEnd(int pageflag, Object model) {
				onDefaultPaySet(pageflag, (BaseData) model);
			}
			
			// Called only from onLoadEnd. It mirrors refreshDefaultPayState for the value 3 and
			// keeps the cached user in line with the server choice.
			public void onDefaultPaySet(int pageflag, BaseData model){
				weixinLayout.setVisibility(View.GONE);
				bindLayout.setVisibility(View.VISIBLE);
				User user = UserCache.getInstance().getUser();
				user.default_pay = 3;
				UserCache.getInstance().setUser(user);
				
				// LocalBroadcastManager delivers this intent only to receivers in this app
				// process.
				Intent intent = new Intent("****.util.SetDefaultPay");
				LocalBroadcastManager.getInstance(DefaultPayWeiXinSetingActivity.this).sendBroadcast(intent);
				if(fromRepay == 0){
					Toast.makeText(DefaultPayWeiXinSetingActivity.this, "设置微信支付为默认支付方式", Toast.LENGTH_SHORT).show();
				}else{
					DialogUtils.showGoToPayDialog(DefaultPayWeiXinSetingActivity.this, "微信支付");
				}
			}
			
			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				// Only the image is reverted, because the layouts change only on success.
				checkButton.setImageResource(R.drawable.set_default_pay_btn_unsel);
			}
		});
		// The listener is set first, and then reload() issues the request.
		defaultpay.reload();
	}
	
	/**
	 * 启动此Activity
	 */
	public static void start(FragmentActivity activity){
		Intent intent = new Intent(activity, DefaultPayWeiXinSetingActivity.class);
		ActivityUtil.startActivity(activity, intent);
	}
	
	/**
	 * A nonzero isFromRepay makes a successful request show the go-to-pay dialog instead of the
	 * toast.
	 */
	public static void startFromRepay(FragmentActivity activity, int isFromRepay){
		Intent intent = new Intent(activity, DefaultPayWeiXinSetingActivity.class);
		intent.putExtra("isFromRepay", isFromRepay);
		ActivityUtil.startActivity(activity, intent);
	}
	
	
}
