/*
 * A relative layout that inflates the charging-entry widget and shows charging progress, the
 * operator's name and logo, and the station name. updateProgress and showCharging both read the
 * cached user's user_type. For type 0, updateProgress shows a percentage. For other types, both
 * methods switch to a fixed charging label and hide the progress text, the station name and the
 * operator row. showOperatorInfo fills the operator row only once per view instance, and
 * startEntryAnimation runs the frame animation on the entry button.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;

public class ChargeEntryView extends RelativeLayout {
    @BindView(R.id.charging_text)          TextView  chargingText;
    @BindView(R.id.charging_progress)      TextView  chargingProgress;
    @BindView(R.id.charging_station_name)  TextView  chargingStationName;
    @BindView(R.id.iv_operator_logo)       ImageView ivOperatorLogo;
    @BindView(R.id.tv_operator_name)       TextView  tvOperatorName;
    @BindView(R.id.entry_button)           ImageView entryButton;
    @BindView(R.id.ll_operator)            LinearLayout llOperator;

    public ChargeEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * View.inflate with this as root attaches the layout's children to this view. Binding has to
     * come after inflation because it looks those children up by id.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.widget_charging_entry_view,this);
        ButterKnife.bind(view);
    }


    /**
     * progress is scaled by 100 and truncated, so 0.456 shows "45%". For user_type 0, a value of
     * zero or less leaves the texts unchanged.
     */
    public void updateProgress(float progress){
        User user = UserCache.getInstance().getUser();
        if(user.user_type ==0 ){
            if(progress > 0){
                chargingProgress.setText((int)(progress * 100) + "%");
                // The charging text is revealed on the first positive progress and stays visible
                // after that.
                if(chargingText.getVisibility() == INVISIBLE){
                    chargingText.setVisibility(VISIBLE);
                }
            }
        }else {
            // Any user_type other than 0 gets the fixed label, and the progress value is ignored.
            chargingProgress.setText("充电中");
            chargingProgress.setVisibility(VISIBLE);
            chargingText.setVisibility(View.INVISIBLE);
            chargingStationName.setVisibility(View.GONE);
            llOperator.setVisibility(View.GONE);
        }
    }

    /**
     * Set to 1 after the first successful showOperatorInfo, so later calls on this view return
     * early and cannot replace the operator info.
     */
    private int operatorLoaded =0;

    /**
     * The logo URL comes from CarriersCache by carr_id. An empty name is shown as "未知", and an
     * empty logo URL falls back to the cache's default logo resource.
     */
    public void showOperatorInfo(int carr_id, String carr_name, String stationName){
        if(operatorLoaded == 1){
            return;
        }
        CarriersCache carriersCache = CarriersCache.getInstance();
        String logo = carriersCache.getLogoUrl(carr_id);
        if(TextUtils.isEmpty(carr_name)){
            carr_name = "未知";
            tvOperatorName.setText(carr_name);
        }else{
            tvOperatorName.setText(carr_name);
        }
        if(!TextUtils.isEmpty(logo)){
            ImageLoader.getInstance().displayImage(logo,ivOperatorLogo, LoadImageOptions.mCarrierSmallLogoOption);
        }else{
            ivOperatorLogo.setImageResource(carriersCache.getDefaultLogo());
        }
        chargingStationName.setText(stationName);
        operatorLoaded = 1;
    }

    /**
     * Only user_type 1 switches the layout here, while updateProgress switches it for every
     * non-zero type.
     */
    public void showCharging(){
        User user = UserCache.getInstance().getUser();
        if(user.user_type == 1){
            chargingProgress.setText("充电中");
            chargingProgress.setVisibility(VISIBLE);
            chargingText.setVisibility(INVISIBLE);
            chargingStationName.setVisibility(GONE);
            llOperator.setVisibility(GONE);
        }
    }

    public void startEntryAnimation(){
        // The cast requires the entry button's drawable to be an AnimationDrawable, otherwise it
        // throws ClassCastException.
        final AnimationDrawable drawable = (AnimationDrawable) entryButton.getDrawable();
        if (!drawable.isRunning()) {
            // The start is posted to the button's UI-thread queue rather than run inline, and it
            // is skipped if the animation is already running.
            entryButton.post(new Runnable() {
                @Override
                public void run() {
                    drawable.start();
                }
            });
        }
    }

}
