/*
 * Lets the user pick a car from a brand list loaded from the network and then either adds it or
 * replaces an existing car. The brands are sorted by pinyin and shown in the left list. Tapping a
 * brand stores it in `selectedBrand` and opens a locked right drawer listing that brand's models.
 * Tapping a model shows a confirm dialog, which then runs either `addCar` or `modifyCar` depending
 * on `type`; on success it posts `AddCarModelEvent` and closes the screen. A side letter index
 * scrolls the brand list and shows the touched letter in a floating window overlay, which a
 * handler hides after a second; `onDestroy` removes that overlay.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.PinyinComparator;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.AddCarLoader;
import com.obdavel.xianyidian.data.network.loader.GetCarBrandLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.RemoveMyCarLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.params.CarBrandListModel;
import com.obdavel.xianyidian.module.mine.adapter.CarBrandAdapter;
import com.obdavel.xianyidian.module.mine.adapter.CarModelAdapter;
import com.obdavel.xianyidian.module.view.MyLetterSortView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Screen for choosing a catalogued car brand and model, reachable through the route path below.
 */
@ContentView(R.layout.activity_add_car)
@Route(path = "/yidian/presenter/addCar")
public class AddCarActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.listview_brand)
    ListView listviewBrand;
    @BindView(R.id.listview_model)
    ListView listviewModel;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.right_letter)
    MyLetterSortView rightLetter;
    /**
     * Backs the left list; it also receives `type` and `editCarId` so it can act on the mode.
     */
    private CarBrandAdapter brandAdapter;
    private CarModelAdapter modelAdapter;
    /**
     * Mode read from the "type" extra: 1 (also the default when the extra is missing) adds a car,
     * and any other value edits the car named by `editCarId`.
     */
    private int type;
    /**
     * Id of the car being edited, taken from the "editId" extra; it is null when that extra is
     * absent and is only sent to the server by `modifyCar`.
     */
    private String editCarId;

    @Override
    protected void initTitleBarView() {
        // Users whose brand is not listed go to the free-text custom car screen, and this screen
        // finishes so that back does not return to it.
        mTitleBarView.setTitleMainText(R.string.car_model_info).setRightText("没有我的品牌").setOnRightTextClickListener(o -> {
            ActivityUtil.startActivity(mActivity, new Intent(mActivity, AddCustomCarActivity.class));
            finish();
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Order matters: the extras must be read before the adapters are built because the brand
        // adapter takes `type` and `editCarId`. The overlay must exist before any letter touch can
        // call `letterOverlay.setText`.
        readIntentExtras();
        initAdapters();
        bindListeners();
        addOverlayView();
        loadBrands();
    }

    private void readIntentExtras() {
        type = getIntent().getIntExtra("type", 1);
        editCarId = getIntent().getStringExtra("editId");
    }

    private void initAdapters() {
        //品牌
        brandAdapter = new CarBrandAdapter(mActivity, type, editCarId);
        listviewBrand.setAdapter(brandAdapter);
        rightLetter.setType(2);
        modelAdapter = new CarModelAdapter(mActivity);
        listviewModel.setAdapter(modelAdapter);
        // Locked closed, so the drawer cannot be swiped open; only a brand tap opens it and the
        // back_model button closes it.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void bindListeners() {
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                drawerlayout.openDrawer(Gravity.RIGHT);
                // Relies on list position i matching the index in `brands`, which holds because
                // the same sorted list is handed to the adapter; the model listener reads this
                // field later.
                selectedBrand = brands.get(i);
                modelAdapter.setModels(selectedBrand.carmodels);
            }
        });

        listviewModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The model position indexes the same `carmodels` list that was given to
                // `modelAdapter` when the brand was tapped.
                showConfirmDialog(selectedBrand.id, selectedBrand.name, selectedBrand.carmodels.get(i));
            }
        });

        //右边字母表
        rightLetter.setOnTouchingLetterChangedListener(new MyLetterSortView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letterOverlay.setText(s);
                letterOverlay.setVisibility(View.VISIBLE);
                // Each letter change queues another empty message, which hides the overlay 1000 ms
                // later.
                hideOverlayHandler.sendEmptyMessageDelayed(0, 1000);    //隐藏overlay

                if ("#".equals(s)) {
                    // "#" aims at the position one past the last brand, which scrolls the list to
                    // its end.
                    listviewBrand.setSelection(brandAdapter.getCount());
                }
                //该字母首次出现的位置
                else {
                    int position = brandAdapter.findPositionByLetter(s);
                    listviewBrand.setSelection(position);
                }
            }
        });
    }

    /**
     * The default constructor binds to the looper of the thread that creates the activity, so the
     * hide runs on the UI thread; the message content is ignored.
     */
    private Handler hideOverlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            letterOverlay.setVisibility(View.GONE);
        }
    };


    private TextView letterOverlay;
    private WindowManager windowManager;

    //添加Overlay
    private void addOverlayView() {
        // Inflated with no parent, so the layout's root view must itself be a TextView for this
        // cast to work.
        letterOverlay = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        // The not-touchable and not-focusable flags let touches pass through the overlay to the
        // list and letter bar, and the translucent format keeps its background see-through.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        if (windowManager == null) {
            windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        }
        // The view is added once per `onBindView` and must be removed in `onDestroy`, otherwise
        // the window outlives the activity.
        windowManager.addView(letterOverlay, param);
    }


    /**
     * 加载车型列表
     */
    private void loadBrands() {
        // The loading view covers the container until the load either calls `restore` or calls
        // `showError`.
        getViewHelper(container).showLoading("加载中");
        GetCarBrandLoader loader = new GetCarBrandLoader();
        loader.setLoadListener(new LoaderListener<CarBrandListModel>() {
            public void onLoadEnd(int pageflag, CarBrandListModel model) {
                // A null model or null list still restores the view, leaving `brands` null and the
                // list empty.
                if (model != null) {
                    if (null != model.lists) {
                        brands = model.lists;
                        // The list is sorted in place before it reaches the adapter, so adapter
                        // positions and `brands` indices stay aligned.
                        Collections.sort(brands, new PinyinComparator());
                        brandAdapter.addBrands(brands);
                    }
                }
                getViewHelper(container).restore();
            }

            public void onLoadError(int pageflag, int errCode, String errMsg) {
                getViewHelper(container).showError("加载失败", "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying builds a fresh loader and shows the loading view again.
                        loadBrands();
                    }
                });
            }
        });
        loader.reload();
    }

    private CarBrandListModel.CarBrandModel selectedBrand;
    private List<CarBrandListModel.CarBrandModel> brands;

    /**
     * 显示便捷添加确认车型的dialog
     */
    private void showConfirmDialog(String carid, String carBrand, CarBrandListModel.CarModel carModel) {
        // The prompt joins the brand name and model name; "确定" is the only extra button, and the
        // cancel text is passed separately.
        new AlertView("确认添加" + carBrand + carModel.modelname + " ?", null, "取消",
                new String[]{"确定"},
                null,
                mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the confirm button; any other position, such as cancel, just
                // closes the dialog.
                switch (position) {
                    case 0:
                        if (type == 1) {
                            // Both calls pass the brand's id and the chosen model's id.
                            addCar(carid, carModel.id);
                        } else {
                            //编辑车辆
                            modifyCar(carid, carModel.id);
                        }
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * 添加车型网络请求
     */
    private void addCar(String carid, String mid) {
        AddCarLoader loader = new AddCarLoader(carid, mid);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("添加成功");
                ActivityUtil.finishActivity(mActivity);
                // The screen finishes before the event is posted, and subscribers use the event to
                // refresh their car data.
                EventBus.getDefault().post(new AddCarModelEvent());
            }

            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("添加失败");
            }
        });
        loader.reload();
    }

    /**
     * 修改车型
     */
    private void modifyCar(String carid, String mid) {
        // Editing sends the old car's `editCarId` together with the new brand and model ids.
        RemoveMyCarLoader loader = new RemoveMyCarLoader(editCarId, carid, mid);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("修改成功");
                ActivityUtil.finishActivity(mActivity);
                EventBus.getDefault().post(new AddCarModelEvent());
            }

            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("修改失败");
            }
        });
        loader.reload();
    }

    /**
     * back_model only closes the model drawer, while tv_no_car_model does the same as the title's
     * right text.
     */
    @OnClick({R.id.back_model, R.id.tv_no_car_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_model:
                drawerlayout.closeDrawers();
                break;
            case R.id.tv_no_car_model:
                ActivityUtil.startActivity(this, new Intent(this, AddCustomCarActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending hide messages are dropped first; otherwise a late `handleMessage` could run
        // after `letterOverlay` is set to null below.
        hideOverlayHandler.removeCallbacksAndMessages(null);
        if (letterOverlay != null) {
            letterOverlay.setVisibility(View.GONE);
            // `windowManager` is set whenever `letterOverlay` is, since both are assigned in
            // `addOverlayView`; the removal is synchronous because the activity is going away.
            windowManager.removeViewImmediate(letterOverlay);
            letterOverlay = null;
        }
        super.onDestroy();
    }
}
