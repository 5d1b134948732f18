/*
 * Renders the user profile tab: header background, name, avatar, charge count, bound-car state, an
 * unread-notice marker and entries that open other screens, most of them after a login check.
 * Views are bound with ButterKnife in onCreateView and unbound in onDestroyView. EventBus
 * registration opens in onActivityCreated and closes in onDestroyView. UserCache is the shared
 * source of data: view binding, login, logout and user-info events all re-run updateViews, which
 * ends by refreshing the car block. An add-car event reloads the car list, writes it into the
 * cached user and refreshes only the car block.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.NoticeManager;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.ActivitiesLoader;
import com.obdavel.xianyidian.data.network.loader.GetMyCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.view.CircleImageView;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;
import com.obdavel.xianyidian.presenter.utils.StatusBarUtil;
import com.obdavel.xianyidian.presenter.widget.TranslucentScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment implements IMenuPlugin{

    @BindView(R.id.img_header) ImageView mHeaderImg;
    @BindView(R.id.pullzoom_scrollview) TranslucentScrollView mScrollView;
    @BindView(R.id.tv_user_name) TextView mUserNameTv;
    @BindView(R.id.tv_charge_record) SuperTextView mChargeRecordTv;
    @BindView(R.id.img_car_model) RoundedImageView mCarModelImg;
    @BindView(R.id.img_user_avatar) CircleImageView mUserAvatarImg;
    @BindView(R.id.tv_add_car_state) TextView mAddCarStateTv;
    @BindView(R.id.tv_my_comment) SuperTextView mCommentTv;
    @BindView(R.id.tv_settings) SuperTextView mSettingTv;
    @BindView(R.id.tv_my_message) SuperTextView mMessageTv;

    @BindView(R.id.tv_vouchers) TextView tvVouchers;
    @BindView(R.id.tv_my_integral) TextView tvMyIntegral;
    @BindView(R.id.tv_my_collection1) SuperTextView tvMyCollection1;

    @BindView(R.id.ll_infolayout) LinearLayout llInfolayout;
    @BindView(R.id.rl_carlayout) RelativeLayout rlCarlayout;

    /**
     * Re-read from UserCache by updateViews and updateBindCar. toVouchers uses whatever value
     * these last stored.
     */
    private User mUser;
    /**
     * Screen width and height are captured in onActivityCreated and used as the target size of the
     * header background image.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Created on the first add-car event and reused afterwards. Each event installs a new listener
     * before reloading.
     */
    private GetMyCarLoader loader;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mUser, the loader and the screen size across view rebuilds,
        // while the bound views are replaced.
        setRetainInstance(true);
        StatusBarUtil.setStatusBarLightMode(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bind happens here so the unbinder can be kept. After unbind, the view fields are
        // null, and the null checks in updateViews, updateBindCar and the background callback
        // depend on that.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are only delivered while a view
        // exists.
        EventBus.getDefault().register(this);
        mScreenWidth  = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 将状态栏设置为亮色模式
            StatusBarUtil.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // A coupon_show value of 1 shows vouchers and hides points. Any other value does the
        // reverse.
        if (UserCache.coupon_show == 1){
            tvVouchers.setVisibility(View.VISIBLE);
            tvMyIntegral.setVisibility(View.GONE);
        }else {
            tvVouchers.setVisibility(View.GONE);
            tvMyIntegral.setVisibility(View.VISIBLE);
        }
        // updateViews runs first so the user fields are current. The background load is
        // asynchronous, and the header image is then made the scroll view's zoom target.
        updateViews();
        checkAndShowNewNoticeFlag();
        loadAvatarBackground();
        mScrollView.setPullZoomView(mHeaderImg);
    }

    private void updateViews() {
        // The cache is read before the view check, so mUser is current even when the method
        // returns early.
        mUser = UserCache.getInstance().getUser();
        if (null == mUserNameTv || null == mChargeRecordTv
                || null == mUserNameTv || null == mUserAvatarImg) {
            return;
        }

        if (null == this.mUser) {
            mUserNameTv.setCompoundDrawables(null, null, null, null);
        }

        if (null != this.mUser && null != mUserNameTv && null != mUserAvatarImg) {
            // A non-empty nick wins. Otherwise an 11-character phone is masked: "12345678901" has
            // indices 3 to 6 replaced to give "123****8901", and "e_" is prefixed to give
            // "e_123****8901". With neither, the name text is left as it was.
            if (mUser.nick != null && mUser.nick.length() > 0) {
                mUserNameTv.setText(mUser.nick);
            } else if (!TextUtils.isEmpty(mUser.phone) && 11 == mUser.phone.length()) {
                StringBuffer stringBuffer = new StringBuffer(mUser.phone);
                stringBuffer.replace(3, 7, "****");
                stringBuffer.insert(0, "e_");

                mUserNameTv.setText(stringBuffer.toString());
            }
            // setCompoundDrawables uses the drawable's own bounds, so they are set from its
            // minimum size first. Other user types get no icon.
            if (mUser.user_type == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_uservip);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mUserNameTv.setCompoundDrawables(null, null, drawable, null);
            } else {
                mUserNameTv.setCompoundDrawables(null, null, null, null);
            }
            User.Billinfo billinfo = mUser.bill_sum;
            // A count of 3 shows "3次". A missing bill_sum or a count of 0 or less shows the
            // charging prompt.
            if (null != billinfo && billinfo.count > 0) {
                mChargeRecordTv.setRightText(billinfo.count + "次");
            } else {
                mChargeRecordTv.setRightText("快去充电吧");
            }

            // An empty head leaves the avatar that is already displayed.
            if (!TextUtils.isEmpty(mUser.head)) {
                ImageLoader.getInstance().displayImage(mUser.head, mUserAvatarImg, LoadImageOptions.mHeadImgDetailOption);
            }
            //	user_type 为 1 时不需要这两项
            if (mUser.user_type == 1){
                llInfolayout.setVisibility(View.GONE);
                tvMyCollection1.setVisibility(View.VISIBLE);
            }else {
                llInfolayout.setVisibility(View.VISIBLE);
                tvMyCollection1.setVisibility(View.GONE);
            }
        } else {
            // Logged-out branch: placeholder name, default avatar, and the info and car rows
            // shown.
            if (mUserNameTv != null)
                mUserNameTv.setText("未登录");

            if (mUserAvatarImg != null)
                mUserAvatarImg.setImageResource(R.drawable.ic_def_user);
            if (null == this.mUser) {
                mChargeRecordTv.setRightText("快去充电吧");
            }
            llInfolayout.setVisibility(View.VISIBLE);
            rlCarlayout.setVisibility(View.VISIBLE);
            tvMyCollection1.setVisibility(View.GONE);
        }
        // The car block is refreshed in both the logged-in and logged-out branches.
        updateBindCar();
    }

    private void updateBindCar() {
        if (mAddCarStateTv == null || mCarModelImg == null)
            return;

        // The cache is re-read because addCarEvent stores a new car list in it and then calls this
        // method directly.
        mUser = UserCache.getInstance().getUser();
        // Only the first car in the list is shown.
        if (null != mUser && mUser.mycar != null && !mUser.mycar.isEmpty()) {
            MyCarListModel.MyCarModel model = mUser.mycar.get(0);
            if (model == null) {
                //未添加完善资质
                mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
                mAddCarStateTv.setText("您尚未添加爱车");
            } else if ((model.name != null && !model.name.isEmpty()) || (model.modelname != null && !model.modelname.isEmpty())) {

                // The model image is loaded only when neither plate field is set, and the state
                // switch below may then replace it.
                if ((model.car_number == null || model.car_number.isEmpty()) && (model.car_no == null || model.car_no.isEmpty())){
                    GlideUtils.getInstance().loadImage(this, model.modelimage,
                            mCarModelImg, R.drawable.bg_wait_add_car);
                }

                // State 0 shows the review-pending text, and state 1 shows the model image when
                // one exists. State 2 shows the rejection text. Any other state matches no case
                // and leaves the image and text unchanged.
                switch (model.state) {
                    case 0:
                        mAddCarStateTv.setVisibility(View.VISIBLE);
                        mAddCarStateTv.setText("审核约1~3个工作日，请您耐心等待");
                        mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(model.modelimage)) {
                            mAddCarStateTv.setVisibility(View.GONE);
                            GlideUtils.getInstance().loadImage(this, model.modelimage,
                                    mCarModelImg, R.drawable.bg_wait_add_car);
                        } else {
                            mAddCarStateTv.setVisibility(View.VISIBLE);
                            mAddCarStateTv.setText("审核约1~3个工作日，请您耐心等待");
                            mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
                        }
                        break;
                    case 2:
                        mAddCarStateTv.setVisibility(View.VISIBLE);
                        mAddCarStateTv.setText("审核失败，请填写正确的车型信息");
                        mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
                        break;
                }
            } else {
                mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
                mAddCarStateTv.setText("您尚未完善车型信息");
            }
        } else {
            mCarModelImg.setImageResource(R.drawable.bg_wait_add_car);
            mAddCarStateTv.setText("您尚未添加爱车");
        }
    }

    public void checkAndShowNewNoticeFlag() {
        NoticeManager noticeManager = NoticeManager.getInstance();
        // NoticeManager alone decides whether the new-message marker is shown.
        boolean flag = noticeManager.getShowNewFlag();
        if (flag) {
            mMessageTv.setRightText("新消息");
            mMessageTv.setRightDrawable(getResources().getDrawable(R.drawable.shape_notify_point));
        } else {
            mMessageTv.setRightText("");
            mMessageTv.setRightDrawable(null);
        }
    }

    public void setNoticeViewed() {
        NoticeManager noticeManager = NoticeManager.getInstance();
        // Clears the stored flag as well as the marker, so checkAndShowNewNoticeFlag stays cleared
        // afterwards.
        noticeManager.setNoticeViewed();
        mMessageTv.setRightText("");
        mMessageTv.setRightDrawable(null);
    }

    @OnClick(R.id.tv_user_name)
    public void navigateToLogin() {
        // Tapping the name only leads to login when the user is logged out. Otherwise the tap does
        // nothing.
        if (!UserCache.getInstance().isLogined()) {
            Navigator.navigateToLogin(getActivity());
        }
    }

    @OnClick(R.id.img_user_avatar)
    public void toUpdateHeadImage() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/myProfile");
        }
    }

    @OnClick(R.id.rl_carlayout)
    public void toAddCar() {
        if (verifyIsLogin()) {
            // The car list opens when the user has a car, and the add-car form opens otherwise.
            // The same event name is then sent to both analytics agents.
            if (UserCache.getInstance().hasCar()) {
                Navigator.navigate(getActivity(), "/yidian/presenter/carList");
            } else {
                Navigator.navigate(getActivity(), "/yidian/presenter/addCar");
            }
            MobclickAgent.onEvent(getContext(), "mycar_list");
            StatisticsAgent.onEvent(getContext(),"mycar_list");
        }
    }

    @OnClick(R.id.tv_charge_record)
    public void toChargeRecorder() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/chargeRecorder");
            MobclickAgent.onEvent(getContext(), "charge_recorder");
            StatisticsAgent.onEvent(getContext(),"charge_recorder");
        }
    }

    @OnClick(R.id.tv_settings)
    public void toSetting() {
        Navigator.navigate(getActivity(), "/yidian/presenter/settings");
    }

    @OnClick(R.id.tv_my_deposit)
    public void toDeposit() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/myDeposit");
        }
    }

    @OnClick(R.id.tv_my_integral)
    public void toMyIntegral() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/integral");
        }
    }

    @OnClick(R.id.tv_vouchers)
    public void toVouchers() {
        if (verifyIsLogin()) {
            // The address is built from mUser's user_id and authinfo token, the current time in
            // milliseconds and the "#/couponList" route.
            Navigator.navigateToVouchersBrowser(getActivity(), "", "https://coupon.vendor.example/?uid=" + mUser.user_id + "&timestamp=" + System.currentTimeMillis() + "&token=" + mUser.authinfo.token + "#/couponList");
        }
    }

    @OnClick(R.id.tv_my_collection)
    public void toMyCollection() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/collection");
        }
    }

    /**
     * Same destination as toMyCollection. This entry is the one shown for user_type 1.
     */
    @OnClick(R.id.tv_my_collection1)
    public void toMyCollection1() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/collection");
        }
    }

    @OnClick(R.id.tv_my_comment)
    public void toMyComment() {
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/myComment");
            MobclickAgent.onEvent(getContext(), "my_comment");
            StatisticsAgent.onEvent(getContext(),"my_comment");
        }
    }

    @OnClick(R.id.tv_my_message)
    public void toMessageList() {
        // The notice is marked viewed before the login check, so the marker clears even when
        // navigation does not happen.
        setNoticeViewed();
        if (verifyIsLogin()) {
            Navigator.navigate(getActivity(), "/yidian/presenter/messageList");
            MobclickAgent.onEvent(getContext(), "my_message");
            StatisticsAgent.onEvent(getContext(),"my_message");
        }
    }

    public void loadAvatarBackground() {
        ActivitiesLoader loader = new ActivitiesLoader(13);
        loader.setLoadListener(new LoaderListener<BannerModel>() {
            @Override
            public void onLoadEnd(int pageflag, BannerModel object) {
                // mHeaderImg is null once the view has been unbound, so late results are dropped.
                // An empty list leaves the current header image in place.
                if (null != object && null != mHeaderImg) {
                    if (object.lists.isEmpty()) {
                        return;
                    }
                    // The first banner's URL is loaded at screen size, with the default header
                    // drawable shown while it loads.
                    Glide.with(MineFragment.this)
                            .load(object.lists.get(0).banurl)
                            .fitCenter()
                            .placeholder(R.drawable.bg_mine_userinfo)
                            .override(mScreenWidth, mScreenHeight)
                            .into(mHeaderImg);
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load background data failed. errCode:" + errCode + ", errMsg:");
                // The message is printed separately from the error code line.
                Logger.print(errMsg);
            }
        });
        loader.reload();
    }

    @Subscribe
    public void updateAvatar(UpdateUserInfoEvent updateUserInfoEvent) {
        // Any user-info change triggers a full redraw of the user views.
        updateViews();
    }

    @Subscribe
    public void addCarEvent(AddCarModelEvent carModelEvent) {
        if (loader == null){
            loader = new GetMyCarLoader();
        }
        loader.setLoadListener(new LoaderListener<MyCarListModel>() {
            @Override
            public void onLoadEnd(int pageflag, MyCarListModel object) {
                // Only a non-empty result replaces the cached car list. A null or empty result, or
                // an error, leaves the cache and the view unchanged.
                if (null != object && null != object.lists && object.lists.size()>0) {
                    User user = UserCache.getInstance().getUser();
                    user.mycar = object.lists;
                    UserCache.getInstance().setUser(user);
                    updateBindCar();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("添加车型失败, errCode:" + errCode + ", errMsg:" + errMsg);
            }
        });
        loader.reload();
    }

    @Override
    public void onLogin() {
        super.onLogin();
        // Both calls also run on logout below. updateViews already ends with updateBindCar.
        updateViews();
        updateBindCar();
    }

    @Override
    public void onLogout() {
        Logger.info("用户退出登陆...");
        updateViews();
        updateBindCar();
    }

    @Override
    public Fragment obtainFragment() {
        return this;
    }

    @Override
    public void switchPlugin() {

    }

    @Override
    public void sendMessage(Bundle bundle) {

    }

    @Override
    public boolean canBack() {
        // Always false, so this plugin never claims the back action.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always false, so key events are never reported as consumed here.
        return false;
    }
}
