/*
 * Station correction screen. It takes the StationDetailModel extra and shows its pile counts and
 * opening time. The user edits these through child screens whose results come back in
 * onActivityResult: request 1 for counts, request 2 for opening time. The operating state arrives
 * instead as a SiteEvent on the EventBus, which is why the activity registers in onCreate and
 * unregisters in onDestroy. On submit the current values and the unchanged station fields are
 * packed into a StationError and sent with report type 1. Success closes the screen; failure shows
 * the server message or a fallback toast.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationErrorLoader;
import com.obdavel.xianyidian.model.event.SiteEvent;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationError;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;
import com.obdavel.xianyidian.module.view.ErrorReportItem;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 站点纠错：修改运营状态、电桩数量、开放时间后提交；也可进入资产核对
 */
public class ErrReportActivity extends YdBaseActivity implements View.OnClickListener {

    /** 上报类型：站点纠错（7 为新增站点） */
    private static final int TYPE_STATION_ERROR = 1;

    /**
     * Station passed in by the caller. The extra must be present, because onCreate reads its
     * fields at once.
     */
    private StationDetailModel station;
    private ErrorReportItem stationStatus;
    private ErrorReportItem stateCnt;
    private ErrorReportItem openTime;
    /**
     * Operating state last taken from a SiteEvent. It stays at the int default 0 if no event with
     * a message arrives before submit.
     */
    private int stationState;
    /**
     * Editable counts, seeded from the station and replaced by the count screen's result. Submit
     * sends these rather than the station's own numbers.
     */
    private int fastNum;
    private int slowNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_err_report);
        setTopTitle("站点纠错");
        EventBus.getDefault().register(this);
        station = (StationDetailModel) getIntent().getSerializableExtra("StationDetailModel");
        fastNum = station.quick_num;
        slowNum = station.slow_num;
        ((TextView) findViewById(R.id.tv_station_name)).setText(station.title);
        stationStatus = (ErrorReportItem) findViewById(R.id.station_status);
        stateCnt = (ErrorReportItem) findViewById(R.id.state_cnt);
        openTime = (ErrorReportItem) findViewById(R.id.open_time);
        // Example: quick_num 3 and slow_num 5 give "共8个电桩 3个快充 5个慢充".
        stateCnt.setRightText("共" + (fastNum + slowNum) + "个电桩 " + fastNum + "个快充 " + slowNum + "个慢充");
        openTime.setRightText(station.open_time);
        // All five views share this activity as listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.station_status, R.id.state_cnt, R.id.open_time, R.id.assets, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.station_status:
                // Started without a request code, so no result comes back here. stationState
                // changes only in onEvent.
                ActivityUtil.startActivity(activity, new Intent(activity, SiteStatusActivity.class));
                break;
            case R.id.state_cnt:
                // Request code 1 is matched in onActivityResult to read fastNum and slowNum.
                ActivityUtil.startActivityForResult(activity, new Intent(activity, ErrorSetPileCountActivity.class)
                        .putExtra("StationDetailModel", station), 1);
                break;
            case R.id.open_time:
                // Request code 2 brings back the openTime string.
                ActivityUtil.startActivityForResult(activity, new Intent(activity, ErrorOpenTimeActivity.class), 2);
                break;
            case R.id.assets:
                ActivityUtil.startActivity(activity, new Intent(activity, AssetActivity.class)
                        .putExtra("StationDetailModel", station));
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Receives every SiteEvent posted while this activity is registered. Only events that carry a
     * message change the shown state and stationState.
     */
    @Subscribe
    public void onEvent(SiteEvent event) {
        // 资产核对发出的删除事件不带状态文字
        if (event.getMsg() != null) {
            stationStatus.setRightText(event.getMsg());
            stationState = event.getState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave the current values as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Missing extras read as 0, so the row would show 0 piles.
            fastNum = data.getIntExtra("fastNum", 0);
            slowNum = data.getIntExtra("slowNum", 0);
            stateCnt.setRightText("共" + (fastNum + slowNum) + "个电桩 " + fastNum + "个快充 " + slowNum + "个慢充");
        } else if (requestCode == 2) {
            openTime.setRightText(data.getStringExtra("openTime"));
        }
    }

    private void submit() {
        // 纠错不附带照片
        PhotoCache.uploadedUrls.clear();
        // Numbers and the ground flag become strings by concatenation with "", so fastNum 3
        // becomes "3". The opening time is read back from the row's display text, so it is
        // whatever was last shown there: the station's value or the child screen's result.
        StationError error = new StationError(stationState, station.geo.latitude, station.geo.longitude, station.title,
                station.geo.location, "" + station.is_ground, "" + fastNum, "" + slowNum, openTime.getRightText(),
                station.park_expense, station.carrier_name);
        StationErrorLoader loader = new StationErrorLoader(error, TYPE_STATION_ERROR);
        loader.setLoadListener(new LoaderListener<StationError>() {
            @Override
            public void onLoadEnd(int pageflag, StationError model) {
                ToastUtil.show("提交成功，感谢对" + getString(R.string.app_name) + "的支持");
                // Closing the screen drops the entered values. onDestroy then unregisters from
                // EventBus.
                ActivityUtil.finishActivity(activity);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // A null or empty server message falls back to a generic failure toast. The screen
                // stays open, so the user can submit again.
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "提交失败" : errMsg);
            }
        });
        loader.reload();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
