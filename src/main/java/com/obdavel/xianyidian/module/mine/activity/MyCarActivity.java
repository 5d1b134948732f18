/*
 * Lists the user's saved cars, lets them add, edit or remove one, and keeps the cached User's car
 * list in step. onCreate binds views, registers with EventBus and calls loadCarList, which shows a
 * loading state over container until GetMyCarLoader answers. A non-empty load and a successful
 * removal both write the list into UserCache and post UpdateUserInfoEvent. Tapping a row opens an
 * edit/remove sheet, and an AddCarModelEvent reloads the list.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.GetMyCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.RemoveMyCarLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.mine.adapter.MyCarAdapter;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的车辆
 */
public class MyCarActivity extends YdBaseActivity {
    /**
     * Sent as the "type" extra so AddCarActivity knows whether to add or edit; edit mode also
     * sends "editId".
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.container)
    LinearLayout container;
    private MyCarAdapter adapter;
    /**
     * Holds the last non-empty list. An empty load does not clear it, and removals change it in
     * place.
     */
    private MyCarListModel carList;
    /**
     * Created once in loadCarList and reused on retries. addCarModelSuccess relies on onCreate
     * having already run loadCarList.
     */
    private GetMyCarLoader carLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
        setTopTitle("我的车型");
        initComponents();
        loadCarList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void initComponents() {
        adapter = new MyCarAdapter(activity);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before any non-empty load does nothing. position indexes carList.lists,
                // which is the list the adapter was given.
                if (carList != null && carList.lists != null && carList.lists.size() > 0) {
                    MyCarListModel.MyCarModel myCarModel = carList.lists.get(position);
                    showCarActions(myCarModel);
                }
            }
        });
    }

    /**
     * Null model, null lists or an empty list all count as empty and show the no-data layout.
     */
    private void updateEmptyState(MyCarListModel model) {
        if (model != null && model.lists != null && model.lists.size() > 0) {
            llNoData.setVisibility(View.GONE);
            llHasData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            llHasData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_no_car, R.id.tv_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_car:
                ActivityUtil.startActivity(activity, new Intent(activity, CarFeedbackActivity.class));
                break;
            case R.id.tv_add_car:
                ActivityUtil.startActivity(activity, new Intent(activity, AddCarActivity.class).putExtra("type", TYPE_ADD));
                break;
            default:
                break;
        }
    }

    private void loadCarList() {
        getLoadViewHelper(container).showLoading("加载中");
        if (carLoader == null) {
            carLoader = new GetMyCarLoader();
        }
        // A fresh listener is set on each call, so the retry button reuses the same loader with
        // new callbacks.
        carLoader.setLoadListener(new LoaderListener<MyCarListModel>() {
            @Override
            public void onLoadEnd(int pageflag, MyCarListModel model) {
                updateEmptyState(model);
                // An empty result leaves carList, the adapter and the cache unchanged; only the
                // empty layout is shown.
                if (model != null && model.lists != null && model.lists.size() > 0) {
                    carList = model;
                    adapter.setCars(model.lists);

                    User user = UserCache.getInstance().getUser();
                    user.mycar = model.lists;
                    UserCache.getInstance().setUser(user);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
                getLoadViewHelper(container).restore();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Replaces the loading view with an error view whose retry button runs loadCarList
                // again, showing loading once more.
                getLoadViewHelper(container).showError("加载失败", "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        loadCarList();
                    }
                });
            }
        });
        carLoader.reload();
    }

    /**
     * On success the car is taken out of carList.lists via List.remove(Object), which compares
     * with equals. The adapter, empty state and cached User are then refreshed from that same
     * list. On failure only a toast appears and nothing local changes.
     */
    private void removeCar(MyCarListModel.MyCarModel myCarModel) {
        RemoveMyCarLoader loader = new RemoveMyCarLoader(myCarModel.id);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("移除成功");
                carList.lists.remove(myCarModel);
                adapter.setCars(carList.lists);
                updateEmptyState(carList);
                User user = UserCache.getInstance().getUser();
                user.mycar = carList.lists;
                UserCache.getInstance().setUser(user);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("移除失败");
            }
        });
        loader.reload();
    }

    private void showCarActions(MyCarListModel.MyCarModel myCarModel) {
        AlertView alertView = new AlertView(null, null, "取消", new String[]{"编辑", "移除"}, null,
                activity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 edits and 1 removes; any other position does nothing.
                switch (position) {
                    case 0:
                        ActivityUtil.startActivity(activity, new Intent(activity, AddCarActivity.class)
                                .putExtra("type", TYPE_EDIT).putExtra("editId", myCarModel.id));
                        break;
                    case 1:
                        // Removal needs a second confirmation; only its single button (position 0)
                        // calls removeCar.
                        new AlertView(null, "请确认是否移除此车辆?", "取消", new String[]{"移除"}, null,
                                activity, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    case 0:
                                        removeCar(myCarModel);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
        alertView.show();
    }

    /**
     * Reloads through the shared loader when a car was added on another screen.
     */
    @Subscribe
    public void addCarModelSuccess(AddCarModelEvent event) {
        carLoader.reload();
    }
}
