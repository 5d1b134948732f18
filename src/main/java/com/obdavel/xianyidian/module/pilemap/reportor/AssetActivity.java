/*
 * Lists the asset piles of the station passed in the intent and lets the user add a pile or delete
 * one. The station arrives as a serializable `StationDetailModel`, and its `station_id` is used by
 * the list load, the add screen and each delete. A delete starts from a `SiteEvent` that carries a
 * pile, asks for confirmation, then sends a `DeleteAssetPileLoader` request. On success, the
 * returned `repile_id` is appended to the static `AssetPile.rtnPilesStr` and a dialog closes the
 * screen.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.AssetPileListLoader;
import com.obdavel.xianyidian.data.network.loader.DeleteAssetPileLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.event.SiteEvent;
import com.obdavel.xianyidian.model.params.AssetPile;
import com.obdavel.xianyidian.model.params.AssetPileListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.pilemap.adapter.AssetsAdapter;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资产核对列表
 */
public class AssetActivity extends YdBaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Set once in `onCreate` and read by the add button, the list load and `deletePile`, so it
     * must be set before any of them run.
     */
    private StationDetailModel stationDetail;
    private AssetsAdapter assetsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTopTitle("资产核对");
        initComponents();
        initListView();
    }

    private void initComponents() {
        // Requires the intent to carry extras holding a "StationDetailModel" entry; without extras
        // `getExtras()` is null and this line throws.
        stationDetail = (StationDetailModel) getIntent().getExtras().getSerializable("StationDetailModel");
    }

    private void initListView() {
        titleView.setSubTitleColor("添加", "#3a89ff", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets this station's id, while `AddStationActivity` passes 0 for a
                // station not yet created.
                ActivityUtil.startActivity(activity, new Intent(activity, AssetDetailActivity.class).
                        putExtra("site_id", stationDetail.station_id));
            }
        });
        assetsAdapter = new AssetsAdapter(this);
        listview.setAdapter(assetsAdapter);
        // Loads after the adapter is attached, so a fast response always has an adapter to fill.
        loadAssetPiles();
    }

    private void loadAssetPiles() {
        AssetPileListLoader loader = new AssetPileListLoader(stationDetail.station_id);
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object model) {
                onPileListLoaded(pageflag, (AssetPileListModel) model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "提交失败" : errMsg);
            }

            public void onPileListLoaded(int pageflag, AssetPileListModel model) {
                // A null model or null list leaves the adapter as it was; an error only shows a
                // toast, with "提交失败" when the message is empty.
                if (model != null && model.lists != null) {
                    assetsAdapter.setData(model.lists, stationDetail.station_id);
                }
            }
        });
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void reloaderReq(SiteEvent event) {
        // Acts only when the event asks for a refresh and names a pile; other `SiteEvent`s, such
        // as status picks, are ignored here.
        if (event.isRefresh() && event.getPile() != null) {
            confirmDeletePile(event);
        }
    }

    /**
     * 确定是否删除电桩
     */
    public void confirmDeletePile(final SiteEvent event) {
        new AlertView("提示", "请确认删除此充电站点?", "取消", new String[]{"确认"}
                , null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                switch (position) {
                    // Position -1 is the cancel label "取消"; position 0 is the first entry of the
                    // extra-button array, "确认".
                    case -1://取消
                        dismissCommonDialog();
                        break;
                    case 0://确认
                        // 删除电桩
                        deletePile(event.getPile());
                        dismissCommonDialog();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    public void deletePile(AssetPile pileInfo) {
        // `station_id` is a string and is parsed here, so "12" becomes 12 and a non-numeric id
        // throws `NumberFormatException`. The request is a new `AssetPile` holding only the
        // station, pile and replacement-pile ids.
        AssetPile pile = new AssetPile(Integer.parseInt(stationDetail.station_id), pileInfo.getPile_id(), pileInfo.getRepile_id());
        DeleteAssetPileLoader loader = new DeleteAssetPileLoader(pile);
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object model) {
                onPileDeleted(pageflag, (AssetPile) model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "提交失败" : errMsg);
            }

            public void onPileDeleted(int pageflag, AssetPile model) {
                // A null response ends silently, with no toast or dialog. Otherwise the id is
                // stored as text, so 5 becomes "5", in the list that `AddStationActivity` clears.
                if (model != null) {
                    AssetPile.rtnPilesStr.add(String.valueOf(model.repile_id));
                    showSubmitSuccess();
                }
            }
        });
    }

    /**
     * 提交成功对话框
     */
    private void showSubmitSuccess() {
        new AlertView("提交成功", "感谢对" + getString(
                R.string.app_name) + "的支持!" + "后台审核后正式生效！", "确定", null, null, activity, AlertView.Style.Alert, new
                OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // Only position -1, the "确定" button, finishes the screen; the list is not
                        // reloaded first.
                        if (position == -1) {
                            ActivityUtil.finishActivity(activity);
                        }
                    }
                }).show();
    }
}
