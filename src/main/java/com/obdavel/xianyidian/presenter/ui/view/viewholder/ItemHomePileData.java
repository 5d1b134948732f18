/*
 * Shows vehicle and charging-infrastructure statistics in a home-page row and gates entry to the
 * detailed data pages. Each bind injects the nine DataLineView fields through ButterKnife. It then
 * fires two independent loaders, one filling the three vehicle lines and one the six pile lines,
 * in whichever order the responses arrive. Tapping either section requires a logged-in user with a
 * phone number and asks the platform loader whether that phone is a platform user. Only then does
 * it open the car or pile data page in the in-app browser, with a URL built from the phone.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.content.Context;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.loader.CarinfoLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileinfoLoader;
import com.obdavel.xianyidian.data.network.loader.PlatformLoader;
import com.obdavel.xianyidian.model.params.CarinfoModel;
import com.obdavel.xianyidian.model.params.PileinfoModel;
import com.obdavel.xianyidian.model.params.PlatformModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.widget.common.DataLineView;

public class ItemHomePileData extends MultipleItem {

    /**
     * Section selectors passed to getPlatformUser rather than list item types, although
     * TYPE_PILE_DATA is also what getItemType returns.
     */
    public static final int TYPE_CAR_DATA = 1;
    public static final int TYPE_PILE_DATA = 2;

    @BindView(R.id.tv_car_enterprises)
    DataLineView carEnterprises;
    @BindView(R.id.tv_car_model)
    DataLineView carModel;
    @BindView(R.id.tv_car_number)
    DataLineView carNumber;
    @BindView(R.id.tv_operator)
    DataLineView pileOperator;
    @BindView(R.id.tv_charge_station)
    DataLineView chargeStation;
    @BindView(R.id.tv_charge_pile)
    DataLineView chargePile;
    @BindView(R.id.tv_cd_pile_num)
    DataLineView tv_cd_pile_num;
    @BindView(R.id.tv_ad_pile_num)
    DataLineView tv_ad_pile_num;
    @BindView(R.id.tv_swap_num)
    DataLineView tv_swap_num;

    /**
     * Replaced with fresh instances on every bind, so these hold only the most recent requests.
     */
    private CarinfoLoader carinfoLoader;
    private PileinfoLoader pileinfoLoader;

    public ItemHomePileData(Context context) {
        super(context);
    }

    @Override
    public int getItemType() {
        return TYPE_PILE_DATA;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pile_data;
    }

    @Override
    public void onBindView(BaseViewHolder viewHolder) {
        // Binds directly instead of calling super.onBindView, which does the same bind; views are
        // bound before the loaders start so their callbacks do not see null fields.
        ButterKnife.bind(this, viewHolder.itemView);
        loadVehicleInfoData();
        loadPileInfoData();
    }

    private void loadVehicleInfoData() {
        carinfoLoader = new CarinfoLoader();
        carinfoLoader.setLoadListener(new LoaderListener<CarinfoModel>() {
            @Override
            public void onLoadEnd(int pageflag, CarinfoModel model) {
                // A null model is skipped without logging; the "" + prefix turns each value into
                // text, so a null field shows as the word null.
                if (model != null) {
                    carEnterprises.setDataValue("" + model.vehicle_org);
                    carModel.setDataValue("" + model.vehicle_model);
                    carNumber.setDataValue("" + model.vehicle);
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // The error line ends with a label, and the message itself follows as a separate
                // info-level entry.
                Logger.error("Load pile data failed. errCode:" + errCode + ", errMsg:");
                Logger.info(errMsg);
            }
        });
        carinfoLoader.reload();
    }

    private void loadPileInfoData() {
        pileinfoLoader = new PileinfoLoader();
        pileinfoLoader.setLoadListener(new LoaderListener<PileinfoModel>() {
            @Override
            public void onLoadEnd(int pageflag, PileinfoModel model) {
                if (model != null) {
                    pileOperator.setDataValue("" + model.carr_nums);
                    chargeStation.setDataValue("" + model.site_nums);
                    chargePile.setDataValue("" + model.pile_nums);
                    // These three values are passed as they are, without the string conversion
                    // used above.
                    tv_cd_pile_num.setDataValue(model.cd_pile_num);
                    tv_ad_pile_num.setDataValue(model.ad_pile_num);
                    tv_swap_num.setDataValue(model.swap);
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Load pile info data failed. errCode:" + errCode + ", errMsg:");
                Logger.info(errMsg);
            }
        });
        pileinfoLoader.reload();
    }


    @OnClick(R.id.layout_car_data)
    public void onEnterCarData() {
        //首先检查登录状态和用户信息
        if (!UserCache.getInstance().isLogined()) {
            Logger.warn("用户未登陆");
            return;
        }

        //如果登陆了，查询用户手机是否是白名单用户，如果不是的话，则提示信息
        User user = UserCache.getInstance().getUser();
        // Without a phone number there is nothing to look up, so the tap is dropped silently.
        if (user == null || TextUtils.isEmpty(user.phone)) {
            return;
        }
        getPlatformUser(user.phone, TYPE_CAR_DATA);
    }

    @OnClick(R.id.layout_pile_data)
    public void onEnterPileData() {
        //首先检查登录状态和用户信息
        if (!UserCache.getInstance().isLogined()) {
            Logger.warn("用户未登陆");
            return;
        }

        //如果登陆了，查询用户手机是否是白名单用户，如果不是的话，则提示信息
        User user = UserCache.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.phone)) {
            return;
        }
        // Same checks as onEnterCarData; only the section selector differs.
        getPlatformUser(user.phone, TYPE_PILE_DATA);
    }

    /**
     * The listener captures phone and type, so the page URL is built from the same phone that was
     * checked and opens the section the tap asked for.
     */
    private void getPlatformUser(String phone, int type) {
        PlatformLoader loader = new PlatformLoader(phone);
        loader.setLoadListener(new LoaderListener<PlatformModel>() {
            @Override
            public void onLoadEnd(int pageflag, PlatformModel model) {
                // Access requires is_platform_user equal to 1; a null model or any other value
                // only logs a warning.
                if (model != null && model.is_platform_user == 1) {
                    // A type matching neither constant opens nothing and logs nothing.
                    if (type == TYPE_CAR_DATA) {
                        String  url = HttpSetting.getCarDataUrl(phone);
                        Navigator.navigateToBrowser(getActivity(), "车数据", url);
                    } else if (type == TYPE_PILE_DATA) {
                        String  url = HttpSetting.getPileDataUrl(phone);
                        Navigator.navigateToBrowser(getActivity(), "运营商数据", url);
                    }
                } else {
                    Logger.warn("当前用户不在白名单内！");
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Load platform user failed. errCode:" +errCode + ", errMsg:");
                Logger.info(errMsg);
            }
        });
        loader.reload();
    }

}
