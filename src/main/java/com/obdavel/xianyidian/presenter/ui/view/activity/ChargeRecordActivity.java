/*
 * Shows the user's charging bills in a list that loads 10 at a time. onBindView creates the
 * adapter and calls reloadRequest, which resets to page 1, clears the adapter and asks the shared
 * RecordList to load. onLoadEnd appends each page, syncs the user's bill count and debt flag into
 * UserCache from page 1, and advances the page only after a full page; onLoadMore requests that
 * page next. Comment, complain and pay events from EventBus, and resuming with the base class's
 * isResume flag set, all restart from page 1. onActivityResult reads a payment result and shows an
 * alert when it did not succeed.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.RecordList;
import com.obdavel.xianyidian.model.event.CommentsEvent;
import com.obdavel.xianyidian.model.event.ComplainEvent;
import com.obdavel.xianyidian.model.event.PayEvent;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.mine.activity.MyFavorActivity;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;
import com.obdavel.xianyidian.module.mine.adapter.ChargeRecordAdapter;
import com.obdavel.xianyidian.module.mine.invoice.ApplyInvoiceActivity;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_my_record)
@Route(path = "/yidian/presenter/chargeRecorder")
public class ChargeRecordActivity extends BaseActivity implements LoaderListener<RecordListModel>, LoadMoreListView.OnloadMoreListener {
    /**
     * Next page to request, starting at 1; it grows only after a page comes back with 10 or more
     * bills.
     */
    private int mPage = 1;
    private RecordList mRecordList;
    private ChargeRecordAdapter adapter;
    public static boolean refreshFlag = false;

    @BindView(R.id.listview)
    LoadMoreListView listView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;

    @Override
    protected void onResume() {
        // When the base class's isResume flag is set, the list reloads from page 1 before the base
        // onResume runs.
        if (isResume) {
            reloadRequest();
        }
        super.onResume();
        Logger.debug("onResume");
        // onPageStart here and onPageEnd in onPause must use the same page name for the analytics
        // session to pair up.
        MobclickAgent.onPageStart("充电记录页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充电记录页面");
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电记录")
                .setRightText("发票与报销")
                .setOnRightTextClickListener(v->ActivityUtil.startActivity(mActivity, new Intent(mActivity, ApplyInvoiceActivity.class)));
    }

    @Override
    protected boolean isSupportEventBus() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        User mUser = UserCache.getInstance().getUser();
        int mType = mUser.user_type;
        // Users with user_type 1 do not see the invoice entry in the title bar; every other type
        // does.
        if (mType == 1) {
            mTitleBarView.setRightVisible(false);
        } else {
            mTitleBarView.setRightVisible(true);
        }

        adapter = new ChargeRecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);

        emptyView.setTip("暂无内容");
        listView.setEmptyView(emptyView);

        // reloadRequest clears the adapter, so the adapter has to be created above before this
        // first load.
        reloadRequest();

    }

    /**
     * Every non-null item is cast to BillInfo and passed to the detail screen as the "record"
     * extra.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, int position) {
        Object item = parent.getAdapter().getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("record", (RecordListModel.BillInfo) item);
            ActivityUtil.startActivity(this, new Intent(this, RecordDetailActivity.class).putExtras(bundle));
        }
    }

    /**
     * One RecordList is reused for all requests; the listener is set again on each reload.
     */
    private void reloadRequest() {
        mPage = 1;
        adapter.clearBills();

        if (mRecordList == null) {
            mRecordList = new RecordList();
        }
        // Page size 10 here and in onLoadMore must match the "< 10" end-of-list test in onLoadEnd.
        mRecordList.setRequestParams(mPage, 10);
        mRecordList.setLoadListener(this);
        mRecordList.reload();
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        Logger.debug("支付结果：%s", arg2);
        // The && evaluates payResultCondition first, which fills msg before the alert reads it. A
        // null intent shows nothing, and success gives true, so no alert.
        if (arg2 != null && !payResultCondition(arg2)) {
            new AlertView("支付结果通知", msg, null, null, new String[]{"确定"}, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Confirming the alert re-creates the activity, which rebuilds the screen and
                    // reloads the list.
                    recreate();
                }
            }).setCancelable(false).show();

        }
    }

    /**
     * Set by payResultCondition and shown by the alert in onActivityResult; an unrecognised result
     * leaves the previous text in place.
     */
    private String msg = "";

    /**
     * Returns true only for "success", compared case-insensitively. On success, if PayCache holds
     * a bill whose is_comment is not 1, the comment screen opens first. "fail" and "cancel" set
     * their own messages; any other value returns false and leaves msg unchanged.
     */
    private boolean payResultCondition(Intent intent) {
        Bundle localBundle = intent.getExtras();
        String str = localBundle.getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            StatisticsAgent.onEvent(com.obdavel.xianyidian.presenter.app.YdApplication.getAppContext(), "pay_success", "charge");
            msg = "支付成功！";
            if (PayCache.getInstance().billInfo != null) {
                if (PayCache.getInstance().billInfo.is_comment != 1) {
                    CommentPileActivity.launch(mActivity, PayCache.getInstance().billInfo);
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            return false;
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消支付";
            return false;
        }
        return false;
    }

    @Override
    public void onLoadEnd(int flag, RecordListModel obj) {
        // When flag is 3, or no list came back, nothing is appended and hasMore stays true, so
        // loading can be tried again.
        boolean hasMore = true;
        if (flag != 3 && obj != null && obj.list != null) {
            adapter.addBills(obj.list);

            if (mPage == 1) {//首页数据返回时同步用户的账单数和欠款标记
                User mUser = UserCache.getInstance().getUser();
                mUser.bill_sum.count = obj.total_num;
                mUser.has_debt = 0;
                // has_debt becomes 1 only for a user whose white_user is not 1 and whose newest
                // bill, at index 0, has a status other than 2 or 4; an empty first page leaves it
                // 0.
                if (mUser.white_user != 1 && obj.list.size() > 0 && (obj.list.get(0).status != 2
                        && obj.list.get(0).status != 4))
                    mUser.has_debt = 1;
                UserCache.getInstance().setUser(mUser);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
            }
            // Worked cases: a page of 10 bills moves mPage from 1 to 2 and keeps loading on; a
            // page of 7 ends loading and leaves mPage as it was.
            if (obj.list.size() < 10) {
                listView.setEnabled(false);
                hasMore = false;
            } else {
                mPage++;
            }
        }
        listView.notifyLoadMoreEnd(hasMore);
        listView.setEnabled(true);
    }

    @Override
    public void onLoadError(int flag, int errCode, String errMsg) {
        // mPage is not changed on error, so the next load-more asks for the same page again.
        Logger.error("Load charge record list failed. errCode：" + errCode + ", errMsg:" + errMsg);
        // Passing true keeps load-more available after a failure.
        listView.notifyLoadMoreEnd(true);
    }

    public static void show(FragmentActivity context) {
        Intent intent = new Intent(context, ChargeRecordActivity.class);
        ActivityUtil.startActivity(context, intent);
    }

    /**
     * mRecordList is created by the first reloadRequest, so this relies on onBindView having run.
     */
    @Override
    public void onLoadMore() {
        mRecordList.setRequestParams(mPage, 10);
        mRecordList.reload();
    }

    @Subscribe
    public void refreshCommentTag(CommentsEvent event) {
        Logger.debug("MyRecord comment :%s", event.getBill_id());
        // The reload starts first. Then, if the event carries a bill id, the first bill in the
        // adapter with that id gets is_comment set to 1 and the list is refreshed.
        reloadRequest();
        if (!TextUtils.isEmpty(event.getBill_id())) {
            List<RecordListModel.BillInfo> mbillInfos = adapter.getBills();
            for (RecordListModel.BillInfo BillInfo : mbillInfos) {
                if (BillInfo.bill_id.equals(event.getBill_id())) {
                    BillInfo.is_comment = 1;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }


    }

    @Subscribe
    public void onReceiveComplainEvent(ComplainEvent event) {
        // Only events flagged for refresh reload the list; a missing adapter is created before it
        // is cleared.
        if (event.isRefresh()) {
            if (adapter == null) {
                adapter = new ChargeRecordAdapter(this);
            }
            adapter.clearBills();
            reloadRequest();
        }
    }

    @Subscribe
    public void onReceivePayEvent(PayEvent event) {
        // Same handling as complain events: a refresh-flagged payment event restarts the list from
        // page 1.
        if (event.isRefresh()) {
            if (adapter == null) {
                adapter = new ChargeRecordAdapter(this);
            }
            adapter.clearBills();
            reloadRequest();
        }
    }
}
