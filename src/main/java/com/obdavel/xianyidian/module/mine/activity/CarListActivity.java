/*
 * Shows the first of the user's cars from UserCache: its brand, model, plate and engine number,
 * plus an image and a status line that depend on whether model info is filled in and on the review
 * state. The activity registers with EventBus when its view is bound and unregisters in onDestroy.
 * While registered, every AddCarModelEvent (posted by CarModelActivity after an add or modify)
 * reloads the car list through GetMyCarLoader, writes it into the cached user and redraws. Taps on
 * the brand or model text open the screens that edit the car.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.GetMyCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/yidian/presenter/carList")
@ContentView(R.layout.activity_car_list)
public class CarListActivity extends BaseActivity {
    @BindView(R.id.tv_car_brand)
    TextView mCarBrandTv;
    @BindView(R.id.tv_car_model)
    TextView mCarModelTv;
    @BindView(R.id.tv_car_number)
    TextView mCarNumberTv;
    @BindView(R.id.tv_car_engine)
    TextView  mCarEngineNumberTv;
    @BindView(R.id.img_car_model)
    RoundedImageView mCarDisplayImg;
    @BindView(R.id.tv_car_status)
    TextView mAddCarStateTv;

    /**
     * Car currently on screen; set from the cache on bind and replaced by the first car of each
     * successful reload.
     */
    private MyCarListModel.MyCarModel currentCar;
    /**
     * Created on the first AddCarModelEvent and reused for later ones.
     */
    private GetMyCarLoader carLoader;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.my_car);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Registration comes before the empty-cache return, so a later AddCarModelEvent can still
        // fill an empty screen, and the unregister in onDestroy has a matching registration.
        EventBus.getDefault().register(this);
        List<MyCarListModel.MyCarModel> carlist = UserCache.getInstance().getMyCarList();
        if (carlist == null || carlist.isEmpty()) {
            ToastUtil.show("获取车型信息失败");
            return;
        }
        // Only the first car of the list is ever displayed; any others are ignored.
        currentCar = carlist.get(0);
        refreshCarView();
    }

    private void refreshCarView() {
        if (currentCar == null) {
            return;
        }
        mCarBrandTv.setText(currentCar.name);
        mCarModelTv.setText(currentCar.modelname);
        mCarNumberTv.setText(currentCar.car_number);
        mCarEngineNumberTv.setText(currentCar.car_no);
        if (currentCar == null) {
            mCarDisplayImg.setImageResource(R.drawable.bg_wait_add_car);
            mAddCarStateTv.setText("您尚未添加爱车");
        } else if ((currentCar.name == null || currentCar.name.isEmpty()) && (currentCar.modelname == null || currentCar.modelname.isEmpty())) {
            mCarDisplayImg.setImageResource(R.drawable.bg_wait_add_car);
            mAddCarStateTv.setText("您尚未完善车型信息");
        } else {
            // The model image is loaded here only when both plate and engine number are blank.
            // States 0 and 2 below replace it with the placeholder right away.
            if ((currentCar.car_number == null || currentCar.car_number.isEmpty())
                    && (currentCar.car_no == null || currentCar.car_no.isEmpty())) {
                GlideUtils.getInstance().loadImage(CarListActivity.this, currentCar.modelimage,
                        mCarDisplayImg, R.drawable.bg_wait_add_car);
            }
            // 0 shows the "review takes 1~3 working days" text, 1 shows the model image, 2 shows
            // the review-failed text. Any other value leaves the image and status text as they
            // were set above.
            switch (currentCar.state) {
                case 0:
                    mAddCarStateTv.setVisibility(View.VISIBLE);
                    mAddCarStateTv.setText("审核约1~3个工作日，请您耐心等待");
                    mCarDisplayImg.setImageResource(R.drawable.bg_wait_add_car);
                    break;
                case 1:
                    // A state of 1 without an image URL is shown like state 0 instead of loading
                    // an empty image.
                    if (!TextUtils.isEmpty(currentCar.modelimage)) {
                        mAddCarStateTv.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadImage(CarListActivity.this, currentCar.modelimage,
                                mCarDisplayImg, R.drawable.bg_wait_add_car);
                    } else {
                        mAddCarStateTv.setVisibility(View.VISIBLE);
                        mAddCarStateTv.setText("审核约1~3个工作日，请您耐心等待");
                        mCarDisplayImg.setImageResource(R.drawable.bg_wait_add_car);
                    }
                    break;
                case 2:
                    mAddCarStateTv.setVisibility(View.VISIBLE);
                    mAddCarStateTv.setText("审核失败，请填写正确的车型信息");
                    mCarDisplayImg.setImageResource(R.drawable.bg_wait_add_car);
                    break;
            }
        }
    }

    /**
     * Opens the add-car route. Its result comes back through addCarEvent, not as an activity
     * result.
     */
    @OnClick(R.id.tv_car_model)
    public void modifyCarModel() {
        Navigator.navigate(this, "/yidian/presenter/addCar");
        MobclickAgent.onEvent(this, "mycar_model");
        StatisticsAgent.onEvent(this, "mycar_model");
    }

    @OnClick(R.id.tv_car_brand)
    public void modifyCarInfo() {
        Intent intent = new Intent(this, AddCustomCarActivity.class);
        // modify_type 1 tells AddCustomCarActivity to edit the existing car rather than add a new
        // one.
        intent.putExtra("modify_type", 1);
        ActivityUtil.startActivity(this, intent);
        MobclickAgent.onEvent(this, "mycar_info");
        StatisticsAgent.onEvent(this, "mycar_info");
    }

    @Subscribe
    public void addCarEvent(AddCarModelEvent event) {
        if (carLoader == null) {
            carLoader = new GetMyCarLoader();
        }
        // The listener is replaced on every event, so only callbacks from the latest reload reach
        // this screen.
        carLoader.setLoadListener(new LoaderListener<MyCarListModel>() {
            @Override
            public void onLoadEnd(int pageflag, MyCarListModel model) {
                // A null or empty result keeps the cache and the screen unchanged.
                if (model != null && model.lists != null && model.lists.size() > 0) {
                    User user = UserCache.getInstance().getUser();
                    // Stores the fresh list on the cached user so that other screens reading the
                    // cache see the update.
                    user.mycar = model.lists;
                    UserCache.getInstance().setUser(user);
                    currentCar = model.lists.get(0);
                    refreshCarView();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // A failed reload is only logged, and the old car stays on screen.
                printLoaderErrorLog("修改车型失败", errCode, errMsg);
            }
        });
        carLoader.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
