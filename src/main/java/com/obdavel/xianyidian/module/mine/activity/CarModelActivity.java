/*
 * Lists the models of one car brand passed in as the "CarBrandModel" extra and, after the user
 * confirms a choice in a dialog, either adds a car or changes an existing one through a network
 * loader. The "type" extra picks the path: 1, the default, adds with AddCarLoader, and any other
 * value modifies the car given by "editId" through RemoveMyCarLoader. Both paths toast, finish
 * this activity and post an AddCarModelEvent on success, which makes CarListActivity reload its
 * car list.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.AddCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.RemoveMyCarLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.params.CarBrandListModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.mine.adapter.CarModelAdapter;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CarModelActivity extends YdBaseActivity {
    @BindView(R.id.listview) ListView listview;

    private CarModelAdapter adapter;
    private CarBrandListModel.CarBrandModel carBrand;
    /**
     * 1 means add a new car, any other value means modify the car in editCarId.
     */
    private int carType;
    /**
     * Only used on the modify path, where it names the car being changed.
     */
    private String editCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model);
        ButterKnife.bind(this);
        setTopTitle("选择型号");
        initComponents();
        setupListView();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void initComponents() {
        carBrand = (CarBrandListModel.CarBrandModel) getIntent().getExtras().getSerializable("CarBrandModel");
        carType = getIntent().getIntExtra("type", 1);
        editCarId = getIntent().getStringExtra("editId");
    }

    private void setupListView() {
        adapter = new CarModelAdapter(activity);
        listview.setAdapter(adapter);
        // With no brand extra the adapter stays empty, so there are no items to click.
        if (carBrand != null)
            adapter.setModels(carBrand.carmodels);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes carBrand.carmodels directly, which relies on the adapter
                // showing that same list in the same order.
                showAddConfirmDialog(carBrand.id, carBrand.carmodels.get(position));
            }
        });
    }

    private void showAddConfirmDialog(final String carid, final CarBrandListModel.CarModel carModel) {
        // The single entry in the other-buttons array is 确定, and it arrives at the listener as
        // position 0.
        new AlertView("确认添加" + carModel.modelname, null,
                "取消", new String[] { "确定" }, null, activity,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // Chooses between adding and modifying at confirm time, using the type
                        // read from the intent.
                        if (carType == 1)
                            addCar(carid, carModel.id);
                        else
                            modifyCar(carid, carModel.id);
                        break;
                }
            }
        }).show();
    }

    private void addCar(String carid, String mid) {
        AddCarLoader loader = new AddCarLoader(carid, mid);
        loader.setLoadListener(new LoaderListener<BaseData>() {

            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                onAddCarSuccess(pageflag, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("添加失败");
            }

            private void onAddCarSuccess(int pageflag, BaseData model) {
                ToastUtil.show("添加成功");
                // The activity is finished before the event is posted, so the refresh happens on
                // the screen underneath.
                ActivityUtil.finishActivity(activity);
                EventBus.getDefault().post(new AddCarModelEvent());
            }
        });
        loader.reload();
    }

    private void modifyCar(String carid, String mid) {
        // Sends the existing car's id together with the newly chosen brand and model ids.
        RemoveMyCarLoader loader = new RemoveMyCarLoader(editCarId, carid, mid);
        loader.setLoadListener(new LoaderListener<BaseData>() {

            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                onModifyCarSuccess(pageflag, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show("修改失败");
            }

            private void onModifyCarSuccess(int pageflag, BaseData model) {
                ToastUtil.show("修改成功");
                ActivityUtil.finishActivity(activity);
                EventBus.getDefault().post(new AddCarModelEvent());
            }
        });
        loader.reload();
    }

}
