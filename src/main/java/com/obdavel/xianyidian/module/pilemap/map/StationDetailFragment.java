/*
 * Shows the detail page for one charging station, driven by the StationDetailModel handed to the
 * constructor. onCreateView inflates and binds the views, then onActivityCreated fills them
 * through bindData and hooks the scroll listener that fades the host StationActivity's header. One
 * click handler routes taps to the map, navigation, a phone call, the favorite toggle,
 * scan-to-charge, comments, price details or posted events. Favorite state lives in
 * stationDetail.is_collected: the collect and cancel loaders change it on success, and
 * updateFavoriteView redraws the button and broadcasts the change. A scan started here returns
 * through onActivityResult under requestCodeScan and opens charging for the scanned code.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.widget.BannerGalleryView;
import com.obdavel.xianyidian.common.widget.ObservableScrollView;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationCancelcollect;
import com.obdavel.xianyidian.data.network.loader.StationCollect;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.FavorChangeEvent;
import com.obdavel.xianyidian.model.event.StationEvent;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseFragment;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.pay.activity.DepositActivity;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.module.pilemap.activity.OpenMapActivity;
import com.obdavel.xianyidian.module.pilemap.activity.PhotoDetailActivity;
import com.obdavel.xianyidian.module.view.MapStyleView;
import com.obdavel.xianyidian.module.view.StationDetailRiderTipModule;
import com.obdavel.xianyidian.module.view.flowlayout.FlowLayout;
import com.obdavel.xianyidian.module.view.flowlayout.TagAdapter;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.sdk.util.DensityUtil;
import com.obdavel.xianyidian.sdk.util.ToastUtil;
import com.obdavel.xianyidian.sdk.widget.StarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 电站详情
 */
@SuppressLint("ValidFragment")
public class StationDetailFragment extends YdBaseFragment {

    /**
     * Set only by the one-argument constructor, so it stays null when the no-argument constructor
     * is used, and bindData then fills nothing. The collect and cancel callbacks change
     * is_collected on this same object, and that object is also what FavorChangeEvent carries.
     */
    private StationDetailModel stationDetail;

    /**
     * Keeps the reference as given; every later read and every favorite update goes through this
     * field.
     */
    public StationDetailFragment(StationDetailModel stationDetail){
        this.stationDetail = stationDetail;

    }

    /**
     * Leaves stationDetail null, so bindData returns at its null check.
     */
    public StationDetailFragment(){

    }


    /**
     * Static map preview placed at the station's coordinates in bindData and destroyed in
     * onDestroyView.
     */
    @BindView(R.id.mapstyle_view)
    MapStyleView mapStyleView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_detail, container, false);
        // Binds the @BindView fields against the inflated fragment layout before any method reads
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds again, this time against the host activity's view tree, before bindData reads the
        // fields.
        ButterKnife.bind(this, getActivity());
        bindData();
        // Runs after bindData and needs getActivity() to turn the 175dp threshold into pixels.
        setupScrollListener();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the static map together with the fragment's view, after the superclass has
        // handled its own teardown.
        mapStyleView.destroy();

    }

    /**
     * Copies every displayed value out of stationDetail into the bound views. Views whose source
     * text is empty keep their layout text, and optional sections such as tips, phone, stars and
     * tags are hidden when there is no data.
     */
    private void bindData() {

        // These three calls read stationDetail, so they run after the null check.
        if (stationDetail == null) {
            return;
        }
        setupBanner();
        loadCarrierLogo();
        updateFavoriteView();


        // Only is_public == 1 shows the real opening hours. Any other value writes "not open to
        // the public" into both open-time views.
        if (stationDetail.is_public==1){
            tvOpenTime.setText(stationDetail.open_time);
            tvOpenTimeNew.setText(stationDetail.open_time);
        }else {
            tvOpenTime.setText("不对外开放");
            tvOpenTimeNew.setText("不对外开放");

        }

        // Demo stations show a combined carport line in place of the pile-state block, plus the
        // hold-fee row. With s_quickNum 4, s_slowNum 6, s_freeQuicknum 2 and s_freeSlownum 3, the
        // text reads "共10个，空闲5个" (10 in total, 5 free).
        if (stationDetail.isdemoStation == 1) {
            opCarportLayout.setVisibility(View.VISIBLE);
            pileStateLayout.setVisibility(View.GONE);
            holdLayout.setVisibility(View.VISIBLE);
            carportState.setText("共" + (stationDetail.s_quickNum+stationDetail.s_slowNum) + "个，空闲" + (stationDetail.s_freeQuicknum+stationDetail.s_freeSlownum) + "个");
            tvHoldVal.setText(stationDetail.stationPirce);
        } else {
            opCarportLayout.setVisibility(View.GONE);
            pileStateLayout.setVisibility(View.VISIBLE);
            holdLayout.setVisibility(View.GONE);
        }
        // The operating-state row appears only when op_state has text.
        if (TextUtils.isEmpty(stationDetail.op_state)) {
            opStationLayout.setVisibility(View.GONE);

        } else {
            opStationLayout.setVisibility(View.VISIBLE);
            opStation.setText(stationDetail.op_state);
        }

        // Any non-zero is_guobiao shows the label, not just 1.
        if (stationDetail.is_guobiao!=0){
            isGuobiaoText.setVisibility(View.VISIBLE);
        }else {
            isGuobiaoText.setVisibility(View.GONE);
        }

        // Kept for showElecPriceDetail, which forwards this list when a price-detail link is
        // tapped. It stays null if bindData returned early.
        elecPrices = stationDetail.elect_prices;
        if (!TextUtils.isEmpty(stationDetail.title)) {
            tvPileName.setText(stationDetail.title);
        }
        if (!TextUtils.isEmpty(stationDetail.carrier_name)) {
            tvOperator.setText(stationDetail.carrier_name);
        }
        // A score of zero or below hides the stars instead of drawing an empty rating.
        if (stationDetail.score > 0) {
            starView.setVisibility(View.VISIBLE);
            starView.setValue(stationDetail.score);
        } else {
            starView.setVisibility(View.GONE);
        }

        tvElectQuickVal.setText("共" + stationDetail.fast_num + "个，空闲" + stationDetail.fast_available + "个");
        // The slow-pile count is derived as total_num minus fast_num. With total_num 10 and
        // fast_num 4 it shows 6 slow piles, with slow_available as the free count.
        tvElectSlowVal.setText("共" + (stationDetail.total_num - stationDetail.fast_num) + "个，空闲" + stationDetail.slow_available + "个");
        // Chooses the price text. Group pricing (is_group == 1) shows group_time_price in yuan per
        // kWh. Otherwise both elec_price and serv_price must be positive; then time_price is used
        // if present, else their sum is shown with no unit. Any other case shows "未知" (unknown).
        if (stationDetail.is_group == 1) {
            tvElectrovalenceVal.setText(stationDetail.group_time_price + "元/度");


        } else {
            if (stationDetail.elec_price>0&&stationDetail.serv_price>0){
                if (!TextUtils.isEmpty(stationDetail.time_price)){
                    tvElectrovalenceVal.setText(stationDetail.time_price+"元/度");
                }else {
                    tvElectrovalenceVal.setText(String.valueOf(stationDetail.elec_price + stationDetail.serv_price));
                }

            }else {
                tvElectrovalenceVal.setText("未知");
            }
        }

        if (!TextUtils.isEmpty(stationDetail.park_expense)) {
            tvParkPrice.setText(stationDetail.park_expense);
        }

        if (!TextUtils.isEmpty(stationDetail.remark)) {
            llTip.setVisibility(View.VISIBLE);
            tvTipVal.setText(stationDetail.remark);
        } else {
            llTip.setVisibility(View.GONE);
        }
        // For networked stations the payment_method string always comes first, and pay_model is
        // appended after "、" unless it is empty or "未知". Other stations show pay_model as is.
        if (stationDetail.is_network == 1) {
            if (TextUtils.isEmpty(stationDetail.pay_model)||stationDetail.pay_model.equals("未知")){
                tvPaymentVal.setText(getString(R.string.payment_method));
            }else {
                tvPaymentVal.setText(getString(R.string.payment_method) + "、" + stationDetail.pay_model);
            }

        } else {
            tvPaymentVal.setText(stationDetail.pay_model);
        }
        // 骑手提示
        ridersTipLayout.setRiderData(stationDetail);

        // The carrier phone row is shown only when a number exists; confirmCallCarrier makes the
        // same check before offering a call.
        if (!TextUtils.isEmpty(stationDetail.carr_phone)) {
            tvCallPhone.setVisibility(View.VISIBLE);
            tvCallPhone.setText(stationDetail.carr_phone);
        } else {
            tvCallPhone.setVisibility(View.GONE);
        }
        // Distance needs both the cached device location and the station geo.
        // StringUtils.getDistance takes longitude before latitude for each point, and the result
        // is suffixed with 千米 (kilometres).
        BDLocation location = MemoryDataStore.getInstance().getDbLocation();
        if (location != null && stationDetail.geo != null) {
            tvDistance.setText(StringUtils.getDistance(location.getLongitude(),location.getLatitude(),stationDetail.geo.longitude,stationDetail.geo.latitude) + "千米");
        }

        // Without geo, both the address text and the static map are left untouched.
        if (stationDetail.geo != null) {
            if (!TextUtils.isEmpty(stationDetail.geo.location)) {
                tvSeat.setText(stationDetail.geo.location);
            }
            // 设置静态地图位置
            mapStyleView.showLocation(stationDetail.geo.latitude, stationDetail.geo.longitude);
        }
        setupTags();
    }

    /**
     * 设置地上、地下标签
     */
    private void setupTags() {
        // is_ground 1 adds an above-ground tag, 2 adds an underground tag and 3 adds both. Any
        // other value adds none, so the tag row is hidden.
        ArrayList<String> tags = new ArrayList<>();
        switch (stationDetail.is_ground) {
            case 1:
                tags.add("地上");
                break;
            case 2:
                tags.add("地下");
                break;
            case 3:
                tags.add("地上");
                tags.add("地下");
                break;
            default:
        }
        if (tags.size() > 0) {
            layoutTagflow.setVisibility(View.VISIBLE);
            // Each tag inflates its own item view with layoutTagflow as parent, and attachToRoot
            // is false so the flow layout can add it itself.
            layoutTagflow.setAdapter(new TagAdapter<String>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_station_detail_tag, layoutTagflow, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                    tvTag.setText(s);
                    return view;
                }
            });
        } else {
            layoutTagflow.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the favorite button from is_collected (1 means collected, any other value means not
     * collected). It is called from bindData and after each successful collect or cancel, so every
     * call, including the first bind, posts a FavorChangeEvent.
     */
    private void updateFavoriteView() {
        Drawable drawable;
        if (stationDetail.is_collected == 1) {
            tvFavorited.setText("已收藏");
            drawable = getResources().getDrawable(R.drawable.station_favorited);
            // setCompoundDrawables uses the drawable's own bounds, so these bounds must be set or
            // the icon is drawn with zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFavorited.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvFavorited.setText("收藏");
            drawable = getResources().getDrawable(R.drawable.station_favorit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFavorited.setCompoundDrawables(drawable, null, null, null);
        }

        EventBus.getDefault().post(new FavorChangeEvent(stationDetail));
    }

    /**
     * Looks up the logo URL by carrier_id in the carrier cache. When no URL is cached, it falls
     * back to the cache's default logo resource instead of leaving the image empty.
     */
    private void loadCarrierLogo() {
        String logoUrl = CarriersCache.getInstance().getLogoUrl(stationDetail.carrier_id);
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.getInstance().displayImage(logoUrl, imgOperatorLogo, LoadImageOptions.mCarrierSmallLogoOption);
        } else {
            imgOperatorLogo.setImageResource(CarriersCache.getInstance().getDefaultLogo());
        }
    }


    @OnClick({2131297752, 2131297802, 2131297869, 2131297857, 2131297728, 2131297740, 2131297658, 2131296993,
            2131296576, 2131297827, 2131297668, 2131297769})
    void onClick(View view) {
        // The model is bundled under "StationDetailModel" for every click, but only the comment
        // branch attaches this bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("StationDetailModel", stationDetail);
        switch (view.getId()) {
            // Opens the full map screen with the station's coordinates, address, id and title as
            // extras.
            case R.id.ll_open_map:
                // This branch needs station coordinates; without geo the click does nothing.
                if (stationDetail.geo == null) {
                    break;
                }
                Intent mapIntent = new Intent(getActivity(), OpenMapActivity.class);

                mapIntent.putExtra("latitude", stationDetail.geo.latitude);
                mapIntent.putExtra("longitude", stationDetail.geo.longitude);
                mapIntent.putExtra("location", stationDetail.geo.location);
                mapIntent.putExtra("station_id", stationDetail.station_id);
                mapIntent.putExtra("title", stationDetail.title);
                ActivityUtil.startActivity(getActivity(), mapIntent);
                break;

            case R.id.demo_station_ele_detail:
                showElecPriceDetail();
                break;
            case R.id.tv_call_phone:
                confirmCallCarrier();
                break;
            case R.id.tv_navigation:
                openNavigation();
                break;
            // Toggling requires login. is_collected 0 starts a collect; any other value starts a
            // cancel. The flag changes only when the request succeeds.
            case R.id.tv_favorited:
                if (!checkLoginOrRedirect()) {
                    if (stationDetail.is_collected == 0) {
                        collectStation();
                    } else {
                        cancelCollectStation();
                    }
                }
                break;
            case R.id.tv_scan:
                onScanClick();

                break;
            // Logged-in users open the comment screen with the station model in the extras.
            case R.id.tv_pubish_comment:
                if (!checkLoginOrRedirect()) {
                    Intent intent = new Intent(getActivity(), CommentPileActivity.class);
                    ActivityUtil.startActivity(getActivity(), intent.putExtras(bundle));
                }

                break;

            // This link and the carport link below post the same StationEvent(1) for subscribers
            // to handle.
            case R.id.tv_elect_detail:
                EventBus.getDefault().post(new StationEvent(1));
                break;

            case R.id.tv_carport_detail:
                EventBus.getDefault().post(new StationEvent(1));
                break;

            case R.id.tv_electrovalence_detail:
                // 显示电价详情页面
                showElecPriceDetail();
                break;

            // Opens an in-app browser page titled "占位费说明" (hold-fee explanation), with the address
            // passed through HttpSetting.host.
            case R.id.tv_hold_val:
                Navigator.navigateToBrowser(getActivity(), "占位费说明", HttpSetting.host("https://api.station-service.example" + "/app/lockdesc"));

                break;
        }
    }


    /**
     * 未登录时返回 true
     */
    private boolean checkLoginOrRedirect() {
        // Returns true, after showing the login prompt, when no user is logged in. Callers go on
        // only when it returns false.
        boolean redirect = false;
        if (!UserCache.getInstance().isLogined()) {
            //未登录
            showLoginRequiredAlert();
            redirect = true;
        }
        return redirect;
    }

    private void openNavigation() {

        // The helper is fetched before the geo check, but it is used only when coordinates exist.
        NavigationUtils navigationUtils = NavigationUtils.getInstance();

        // Like the map branch, this needs geo; without it nothing opens.
        if (stationDetail.geo == null) {
            return;
        }
        // Passes the station coordinates, address, id and title to the navigation chooser.
        navigationUtils.showNavigation(getActivity(), stationDetail.geo.latitude, stationDetail.geo.longitude, stationDetail.geo.location, stationDetail.station_id, stationDetail.title, 1);


    }

    /**
     * 扫码按钮
     */
    private void onScanClick() {

        // The user is read before the login check, and it is dereferenced only after that check
        // passes.
        User user = UserCache.getInstance().getUser();
        if (!checkLoginOrRedirect()) {
            // Only user_type 0 goes through the charging-state and deposit checks; every other
            // type goes straight to the camera permission.
            if (user.user_type == 0) {
                // If any charging-state flag is set and a pile code is known, the existing session
                // is reopened on that pile instead of starting a new scan.
                if (ChargingManager.getInstance().isChecking || ChargingManager.getInstance().isCharging || ChargingManager.getInstance().isMonitoring) {
                    String pileCode = ChargingManager.getInstance().getPileCode();
                    if (!TextUtils.isEmpty(pileCode)) {
                        ChargingActivity.startCharging(getActivity(), pileCode);
                        return;
                    }
                }

                // A wallet with assure_money above zero and credit equal to 0 sends the user into
                // the deposit flow instead of scanning. A positive balance first shows a notice
                // built from wallet.money divided by 100.
                if (UserCache.getInstance().getUser().wallet != null && (UserCache.getInstance().getUser().wallet.assure_money > 0) && (UserCache.getInstance().getUser().credit == 0)) {

                    if (UserCache.getInstance().getUser().balance > 0) {

                        new AlertView("预授权改版通知", String.format(getString(R.string.old_user_deposit_description), "" + (UserCache.getInstance().getUser().wallet.money / 100)), "知道了",
                                new String[]{"去补齐"}, null, getActivity(), AlertView.Style.Alert,

                                new OnItemClickListener() {

                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Any position other than -1 opens DepositActivity.
                                        if (position != -1) {
                                            ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), DepositActivity.class));

                                        }
                                    }
                                }).setContentGravity(Gravity.LEFT).show();

                    } else {
                        ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), DepositActivity.class));
                    }

                } else {
                    requestCameraThenScan();
                }
            } else {
                requestCameraThenScan();

            }
        }
    }

    /**
     * Request code 0x101 (257) tags the scanner launch; onActivityResult handles a result only
     * when the code matches.
     */
    public static final int requestCodeScan = 0x101;

    /**
     * 申请相机权限
     */
    private void requestCameraThenScan() {
        // The scanner opens only through this permission-dialog callback; the callback passes
        // requestCodeScan so the result is matched below.
        PermissionTipDialog.getInstance(getActivity(), getFragmentManager(), PermissionType.CAMERA, () -> {
            Navigator.navigateToScan(getActivity(), true, requestCodeScan);
        });
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode() {
        // Launches the scanner directly with the same request code, without the permission dialog.
        Navigator.navigateToScan(getActivity(), true, requestCodeScan);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only scan results. Missing data is logged and dropped, while an empty
        // "result_qr" logs an error and shows a "failed to get QR code" toast. Any other text is
        // treated as the pile code and starts charging.
        if (requestCode == requestCodeScan) {
            if (data == null) {
                Logger.d("Activity result data is null.");
            } else {
                String result = data.getStringExtra("result_qr");
                if (TextUtils.isEmpty(result)) {
                    Logger.e("Scan qr failed, result is null");
                    ToastUtil.show("二维码获取失败!");
                    return;
                }
                ChargingActivity.startCharging(getActivity(), result);
            }
        }
    }


    /**
     * call客服
     */
    private void confirmCallCarrier() {
        // With no carrier phone nothing is shown. Otherwise a yes/no dialog asks before calling,
        // and only position 0 ("是", yes) continues to the permission request.
        if (!TextUtils.isEmpty(stationDetail.carr_phone)) {

            AlertView alertView = new AlertView("是否拨打客服电话\n" + stationDetail.carr_phone,
                    null,
                    null,
                    new String[]{"是",
                            "否",
                    },
                    null,
                    getActivity(), AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    requestCallPermissionAndCall();
                                    break;
                            }
                        }
                    });
            alertView.show();


        }
    }

    /**
     * 申请call权限并拨打运营商电话
     */
    private void requestCallPermissionAndCall() {
        // The number is dialled only after the call-permission dialog runs its callback.
        PermissionTipDialog.getInstance(getActivity(), getFragmentManager(), PermissionType.CALL, () -> {
            ActivityUtil.callNumber(getActivity(), stationDetail.carr_phone);
        });
    }

    private void setupBanner() {
        // Fallback image shown by the gallery when the station has no pictures.
        int[] defaultImage = new int[]{R.drawable.pile_detail_default};

        String[] images = null;
        // Copies pics into an array. A null or empty list leaves images null, so only the default
        // image is passed on.
        if (stationDetail.pics != null && stationDetail.pics.size() > 0) {
            int size = stationDetail.pics.size();
            images = new String[size];
            for (int i = 0; i < size; i++) {
                images[i] = stationDetail.pics.get(i);
            }
        }
        bannerGalleryView.start(getActivity(), images, defaultImage, 0, null, llPointContainer, 0, 0, ImageView.ScaleType.CENTER_CROP, 200);
        bannerGalleryView.setMyOnItemClickListener(new BannerGalleryView.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                intent.putExtra("currentItem", curIndex);
                Bundle bundle = new Bundle();
                bundle.putSerializable("StationDetailModel", stationDetail);
                intent.putExtras(bundle);
                ActivityUtil.startActivity(getActivity(), intent);
            }
        });


        // 处理图片点击
        bannerGalleryView.setMyOnItemClickListener(new BannerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                intent.putExtra("currentItem", curIndex);
                intent.putExtra("title", stationDetail.title);
                intent.putStringArrayListExtra("images", stationDetail.pics);
                ActivityUtil.startActivity(getActivity(), intent);
            }
        });
    }

    /**
     * Shows a centered toast with an icon placed before the message text.
     */
    private void showCustomToast(int res, String str) {
        Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Works on the toast's default view, assuming it is a LinearLayout whose first child is
        // the message TextView. Text toasts have no default view where the system draws them
        // (targetSdk 30 and up): the text alone is shown then.
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView == null) {
            toast.show();
            return;
        }
        toastView.setGravity(Gravity.CENTER);
        TextView t = (TextView) toastView.getChildAt(0);
        // Clears the layout so the message can be re-added after a new 30x50dp icon with 10dp top
        // and bottom padding. The toast keeps a minimum width of 150dp.
        toastView.removeAllViews();
        t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toastView.setMinimumWidth(DensityUtil.dip2px(getActivity(), 150f));
        ImageView imageCodeProject = new ImageView(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtil.dip2px(getActivity(), 30f), DensityUtil.dip2px(getActivity(), 50f));
        imageCodeProject.setLayoutParams(lp);
        imageCodeProject.setImageResource(res);
        imageCodeProject.setScaleType(ImageView.ScaleType.FIT_XY);
        imageCodeProject.setPadding(0, DensityUtil.dip2px(getActivity(), 10f), 0, DensityUtil.dip2px(getActivity(), 10f));
        toastView.addView(imageCodeProject, 0);
        toastView.addView(t);
        toast.show();
    }

    /**
     * Sends the collect request for this station id. Any onLoadEnd counts as success: it shows a
     * toast, sets is_collected to 1 and redraws, posting FavorChangeEvent. On error the failure is
     * only logged, and the flag and button stay as they were.
     */
    private void collectStation() {
        StationCollect loader = new StationCollect(stationDetail.station_id);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                BaseData baseData = (BaseData) data;
                onCollectSuccess(pageflag, baseData);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Collect station failed. stationId:" + stationDetail.station_id + ", errCode:" + errCode + ", errMsg:" + errMsg);
                Logger.log(errMsg);
            }

            public void onCollectSuccess(int pageflag, BaseData model) {
                showCustomToast(R.drawable.g_favorite_hightlight, "收藏成功");
                stationDetail.is_collected = 1;
                updateFavoriteView();
            }
        });
        // The listener is attached before reload() starts the load, so the callbacks are in place
        // for the result.
        loader.reload();
    }

    /**
     * Mirrors collectStation: success shows a toast, sets is_collected to 0 and redraws; an error
     * is only logged.
     */
    private void cancelCollectStation() {
        StationCancelcollect loader = new StationCancelcollect(stationDetail.station_id, 0);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                BaseData baseData = (BaseData) data;
                onCancelCollectSuccess(pageflag, baseData);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.logFormat("errMsg: %s", errMsg);
            }

            public void onCancelCollectSuccess(int pageflag, BaseData model) {
                showCustomToast(R.drawable.g_favorite, "取消收藏成功");
                stationDetail.is_collected = 0;
                updateFavoriteView();
            }
        });
        loader.reload();
    }

    /**
     * 电价列表
     */
    private ArrayList<ElecPrices> elecPrices;
    /**
     * 显示电价明细信息
     */
    private void showElecPriceDetail() {
        // Sends the price list under "list"; it is whatever bindData stored, which may be null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", elecPrices);
        Intent intent = new Intent(getActivity(), ElecPriceDetailActivity.class);
        ActivityUtil.startActivity(getActivity(), intent.putExtras(bundle));
    }

    // 滚动变化阈值
    private int scrollThreshold;

    /**
     * Maps vertical scroll to a fade fraction. At 175dp on a density-2 screen, the threshold is
     * 350px, so y=175 gives 0.5 and y=700 is clamped to 1; negative y clamps to 0.
     */
    private void setupScrollListener() {
        scrollThreshold = DensityUtil.dip2px(getActivity(), 175f);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                float scrollPercent = (float) (y * 1.0 / scrollThreshold);
                if (scrollPercent < 0) {
                    scrollPercent = 0;
                }
                if (scrollPercent > 1) {
                    scrollPercent = 1;
                }
                onScrollPercentChanged(scrollPercent);
            }
        });
    }

    /**
     * Requires the host to be StationActivity; any other activity makes this cast throw on the
     * first scroll.
     */
    private void onScrollPercentChanged(float scrollPercent) {
        ((StationActivity) getActivity()).applyFadeAlpha(scrollPercent);
    }


    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;

    @BindView(R.id.banner_gallery_view)
    BannerGalleryView bannerGalleryView;

    @BindView(R.id.ll_point_container)
    LinearLayout llPointContainer;

    @BindView(R.id.img_operator_logo)
    ImageView imgOperatorLogo;

    @BindView(R.id.tv_operator)
    TextView tvOperator;

    @BindView(R.id.tv_favorited)
    TextView tvFavorited;

    @BindView(R.id.tv_pile_name)
    TextView tvPileName;

    @BindView(R.id.pile_detail_pile_star)
    StarView starView;

    @BindView(R.id.tv_elect_quick_val)
    TextView tvElectQuickVal;

    @BindView(R.id.tv_elect_slow_val)
    TextView tvElectSlowVal;

    @BindView(R.id.tv_electrovalence_val)
    TextView tvElectrovalenceVal;

    @BindView(R.id.tv_park_price)
    TextView tvParkPrice;

    @BindView(R.id.tv_tip_val)
    TextView tvTipVal;

    @BindView(R.id.tv_payment_val)
    TextView tvPaymentVal;

    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;


    @BindView(R.id.riders_tip_layout)
    StationDetailRiderTipModule ridersTipLayout;

    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    @BindView(R.id.layout_tagflow)
    TagFlowLayout layoutTagflow;

    @BindView(R.id.tv_seat)
    TextView tvSeat;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.demo_station_ele_detail)
    LinearLayout demoStationEleDetail;

    @BindView(R.id.tv_park)
    TextView tvPark;

    /**
     * This view and tvOpenTimeNew always receive the same open-time text.
     */
    @BindView(R.id.tv_opentime)
    TextView tvOpenTime;

    @BindView(R.id.tv_hold_val)
    TextView tvHoldVal;

    @BindView(R.id.hold_layout)
    RelativeLayout holdLayout;

    @BindView(R.id.banner_relative_layout)
    RelativeLayout bannerRelativeLayout;

    @BindView(R.id.carport_state)
    TextView carportState;

    /**
     * This layout and pileStateLayout are shown opposite each other, depending on isdemoStation.
     */
    @BindView(R.id.op_carport_layout)
    LinearLayout opCarportLayout;
    @BindView(R.id.pile_state_layout)
    LinearLayout pileStateLayout;

    @BindView(R.id.op_state_layout)
    LinearLayout opStationLayout;

    @BindView(R.id.op_state)
    TextView opStation;


    @BindView(R.id.tv_open_time)
    TextView tvOpenTimeNew;

    @BindView(R.id.is_guobiao_text)
    TextView isGuobiaoText;

}
