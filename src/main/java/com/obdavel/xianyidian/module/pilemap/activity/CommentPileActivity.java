/*
 * Lets the user rate and comment on either a station or a charging bill, whichever one the
 * launching intent carries. Tags for each rating level load once from the server. When the star
 * widget posts a star event, that level's tags are shown and its score is stored. Submitting
 * checks the rating, a selected tag and the 140-character limit, then builds one publish loader
 * from the station or bill fields. On success it posts an event so the station's comment list or
 * the bill page updates, and the activity closes.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.StarViewLayout;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.CommentPublish;
import com.obdavel.xianyidian.data.network.loader.GetTagsLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.CommentsEvent;
import com.obdavel.xianyidian.model.event.StarEvent;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.TagsInfoModel;
import com.obdavel.xianyidian.module.view.flowlayout.TagAdapter;
import com.obdavel.xianyidian.module.view.flowlayout.FlowLayout;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电桩评论页
 */
@ContentView(R.layout.activity_comment)
public class CommentPileActivity extends BaseActivity {

    /**
     * Read from the intent in showPileInfo. When present, it takes priority over billInfo for both
     * display and publishing.
     */
    private StationDetailModel station;
    /**
     * Read only when the intent has no station extra.
     */
    private RecordListModel.BillInfo billInfo;
    /**
     * One entry per rating level, indexed 0 to 4 by applyStarLevel; null until the tag request
     * succeeds.
     */
    private List<TagsInfoModel> tagList;

    @BindView(R.id.grid_comment)
    TagFlowLayout gridComment;
    private TagAdapter tagAdapter;

    @BindView(R.id.img_pile)
    ImageView imgPile;

    @BindView(R.id.tv_pilename)
    TextView tvPileName;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.star_view)
    StarViewLayout mStar;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_select_tip)
    TextView tvSelectTip;

    /**
     * Score from 1 to 5 taken from the last star event; this value, not the widget's raw value, is
     * what gets published.
     */
    private int starScore;
    private String commentContent;
    private String selectedTags;
    private CommentPublish publishLoader = null;
    /**
     * Blocks repeated submits while a publish is in flight. It is cleared on failure or when no
     * loader could be built, and left set on success because the activity then finishes.
     */
    private boolean submitting = false;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("评论电桩");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        //声明eventbus订阅者，开始接受eventbus发布的事件
        EventBus.getDefault().register(CommentPileActivity.this);
        initViews();
    }

    private void initViews() {
        //星级展示
        mStar.setPropretyInfo(0f, false, true);

        // Starts empty; applyStarLevel swaps in a tag group once a star level is chosen.
        tagAdapter = new TagAdapter(this, new ArrayList<>());
        gridComment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Selection state lives in the adapter, and getSelectedTags reads it at submit
                // time.
                tagAdapter.selectTag(position);
                tagAdapter.notifyDataChanged();
                return false;
            }
        });

        showPileInfo();
        loadTags();
    }

    /**
     * Puts only the bill in the extras, so the page then shows and publishes for that bill.
     */
    public static void launch(Activity context, RecordListModel.BillInfo billInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BillInfo", billInfo);
        ActivityUtil.startActivity(context, new Intent(context, CommentPileActivity.class).putExtras(bundle));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        submitComment();
    }

    @OnClick(R.id.tv_trouble)
    public void onTrouble() {
        Navigator.navigate(this, "/yidian/presenter/troubleReport");
    }

    /**
     * 处理StarEvent事件
     */
    @Subscribe
    public void starValueLogic(StarEvent event) {
        tvSelectTip.setVisibility(View.VISIBLE);
        Integer starVal = event.getStar_value();
        // Star values come in pairs, mapped to five levels: 2–3 gives group 0 and score 1, 4–5
        // gives group 1 and score 2, and so on up to 10–11, which gives group 4 and score 5.
        // Example: a value of 7 gives tag group 2, score 3 and the star3 text. Any other value
        // only shows the tip.
        if (starVal == 2 || starVal == 3) {
            applyStarLevel(0, 1, getString(R.string.star1));
        } else if (starVal == 4 || starVal == 5) {
            applyStarLevel(1, 2, getString(R.string.star2));
        } else if (starVal == 6 || starVal == 7) {
            applyStarLevel(2, 3, getString(R.string.star3));
        } else if (starVal == 8 || starVal == 9) {
            applyStarLevel(3, 4, getString(R.string.star4));
        } else if (starVal == 10 || starVal == 11) {
            applyStarLevel(4, 5, getString(R.string.star5));
        }
    }

    /**
     * The adapter is set again on each star change so the flow layout rebuilds with the new tag
     * group. If tags have not loaded yet, the text and score still change but the tags stay as
     * they were.
     */
    private void applyStarLevel(int position, int score, String level) {
        this.starScore = score;
        tvExplain.setText(level);
        gridComment.setAdapter(tagAdapter);
        if (tagList != null) {
            tagAdapter.setTags(tagList.get(position).tags);
        }
        gridComment.invalidate();
    }

    private void showPileInfo() {
        // getExtras is used without a null check, so the launching intent must carry extras.
        station = (StationDetailModel) getIntent().getExtras().getSerializable("StationDetailModel");
        if (station == null) {
            billInfo = (RecordListModel.BillInfo) getIntent().getExtras().getSerializable("BillInfo");
            Logger.dump(billInfo);
        }
        if (station == null) {
            if (billInfo != null) {
                if (TextUtils.isEmpty(billInfo.station_pic)) {
                    imgPile.setImageResource(R.drawable.pile_detail_default);
                } else {
                    ImageLoader.getInstance().displayImage(billInfo.station_pic, imgPile);
                }

                if (!TextUtils.isEmpty(billInfo.title)) {
                    tvPileName.setText(billInfo.title);
                }
            } else {
                imgPile.setImageResource(R.drawable.pile_detail_default);
            }
        } else {
            // Only the first picture is shown, and only when it is a non-empty string; otherwise
            // the default image is used.
            if (station.pics != null && station.pics.size() != 0 && !TextUtils.isEmpty(station.pics.get(0))) {
                ImageLoader.getInstance().displayImage(station.pics.get(0), imgPile);
            } else {
                imgPile.setImageResource(R.drawable.pile_detail_default);
            }

            if (!TextUtils.isEmpty(station.title)) {
                tvPileName.setText(station.title);
            }
        }
    }

    public void submitComment() {
        if (submitting) {
            return;
        }
        selectedTags = tagAdapter.getSelectedTags();
        commentContent = etComment.getText().toString().trim();
        // -1 from the widget means no rating has been chosen yet. The checks run in order (rating,
        // tags, length), and only the first failure's message is shown.
        int star_score = (int) mStar.getValue();
        if (star_score == -1) {
            ToastUtil.show("请先进行星级评价");
            //请选择标签
        } else if (TextUtils.isEmpty(selectedTags)) {
            ToastUtil.show("请选择符合的标签完成评价");
            //请输入不超过140字的评论
        } else if (commentContent.length() > 140) {
            ToastUtil.show("不能超过140个字");
        } else {
            submitting = true;
            publishComment();
        }
    }

    //要发布的评论对象可以是电桩或者订单
    private void publishComment() {
        // The stored device location is sent along with the comment.
        BDLocation location = MemoryDataStore.getInstance().getDbLocation();
        // A station with an id wins. Otherwise a bill with a pile id is used, preferring its bill
        // id over its session id.
        if (station != null && !TextUtils.isEmpty(station.station_id)) {
            publishLoader = new CommentPublish(station.station_id, selectedTags, "0", "0", commentContent, starScore, location);
        } else if (billInfo != null && !TextUtils.isEmpty(billInfo.pile_id)) {
            if (!TextUtils.isEmpty(billInfo.bill_id)) {
                publishLoader =
                        new CommentPublish(selectedTags, billInfo.pile_id, billInfo.bill_id, "0", "0", commentContent, starScore, location);
            } else if (!TextUtils.isEmpty(billInfo.session_id)) {
                publishLoader = new CommentPublish(selectedTags, billInfo.pile_id, billInfo.session_id, commentContent, starScore, location);
            }
        }
        if (publishLoader != null) {
            startPublish(publishLoader);
        } else {
            // With no usable target the flag is cleared so the user can submit again; no message
            // is shown.
            submitting = false;
        }
    }

    private void startPublish(CommentPublish loader) {
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                onPublishSuccess(pageflag, (BaseData) o);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Push comment failed. errCode:" + errCode + ", errMsg:");
                Logger.print(errMsg);
                // Clearing the flag lets the user retry. The server message is shown when present;
                // otherwise a network hint is shown.
                submitting = false;
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.show(errMsg);
                } else {
                    ToastUtil.show("提交失败，请检查您的网络连接");
                }
            }

            public void onPublishSuccess(int pageflag, BaseData model) {
                //请求成功后的操作
                ToastUtil.show("提交成功");
                StatisticsAgent.onEvent(mActivity, "comment");
                // 发布eventbus事件通知其他订阅者
                //充电账单页,评论完成后去除评论按钮
                if (billInfo != null && !TextUtils.isEmpty(billInfo.bill_id)) {
                    // A bill with an id posts a bill-id event. Otherwise a station posts a refresh
                    // event with its id, which the comment list fragment handles by reloading from
                    // page 1. A bill with only a session id and no station posts nothing.
                    EventBus.getDefault().post(new CommentsEvent(billInfo.bill_id));
                } else if (station != null) {    //电桩详情页，刷新评论列表
                    EventBus.getDefault().post(new CommentsEvent(station.station_id, true));
                }
                // Because the activity finishes here, submitting is not reset after success.
                ActivityUtil.finishActivity(mActivity);
            }
        });
        loader.reload();
    }

    private void loadTags() {
        GetTagsLoader loader = new GetTagsLoader();
        loader.setLoadListener(new LoaderListener() {

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.show(errMsg);
                } else {
                    ToastUtil.show("标签加载失败，请检查您的网络连接");
                }
            }

            @Override
            public void onLoadEnd(int pageflag, Object o) {
                onTagsLoaded(pageflag, (TagsInfoModel) o);
            }

            public void onTagsLoaded(int pageflag, TagsInfoModel model) {
                Logger.dump(model);
                // The tags are only stored; nothing is displayed until the next star event picks a
                // group from them.
                tagList = model.taginfo;
            }

        });
        loader.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for analytics; onPause ends it under the same name.
        MobclickAgent.onPageStart("评论界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onBindView.
        EventBus.getDefault().unregister(CommentPileActivity.this);
    }
}
