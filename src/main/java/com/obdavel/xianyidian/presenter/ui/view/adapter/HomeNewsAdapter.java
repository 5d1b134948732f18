/*
 * Lists news items as cards with a title, an abstract and a poster image, and opens the item's
 * detail page on tap. The list may start as null: getItemCount treats that as empty, and addData
 * creates a list on first use and then refreshes the whole view. mType picks the page title and
 * the analytics event for a tap, with 1 for policy news and 2 for industry news.
 */
package com.obdavel.xianyidian.presenter.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseViewHolder;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private int mType;
    private List<PolicyLegislationListItemModel> mDataList;
    private LayoutInflater mInflater;

    /**
     * The context must be an Activity, because the click handler casts it when navigating.
     */
    public HomeNewsAdapter(Context context, int type, @Nullable List<PolicyLegislationListItemModel> data) {
        mContext = context;
        mType = type;
        mInflater = LayoutInflater.from(context);
        mDataList = data;
    }

    /**
     * Appends to the same list object passed to the constructor, or to a new list when that was
     * null.
     */
    public void addData(List<PolicyLegislationListItemModel> data) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Null entries are skipped, so their holder gets no new text, image or click listener.
        PolicyLegislationListItemModel itemModel = mDataList.get(position);
        if (itemModel != null) {
            holder.setText(R.id.tv_news_title, itemModel.title);
            holder.setText(R.id.tv_news_abstract, itemModel.article_abstract);
            ImageView imageView = holder.getView(R.id.img_news_poster);

            GlideUtils.getInstance().loadImage(mContext,itemModel.image_url,imageView,R.drawable.ic_pic_default);

            holder.getItemView().setOnClickListener(view -> {
                // A type other than 1 or 2 keeps this industry-news title and sends no event. For
                // types 1 and 2, each tap is reported to both MobclickAgent and StatisticsAgent.
                String title = mContext.getString(R.string.industry_news);
                if (mType == 2) {
                    MobclickAgent.onEvent(mContext, "industry_news_click");
                    StatisticsAgent.onEvent(mContext, "industry_news_click");
                    title = mContext.getString(R.string.industry_news);
                } else if (mType == 1) {
                    MobclickAgent.onEvent(mContext, "policies_news_click");
                    StatisticsAgent.onEvent(mContext, "policies_news_click");
                    title = mContext.getString(R.string.policies_news);
                }
                Navigator.navigateToPolicyNews((Activity) mContext, title, itemModel);
            });
        }

    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions, so an item's id changes when the items before it shift.
        return i;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
