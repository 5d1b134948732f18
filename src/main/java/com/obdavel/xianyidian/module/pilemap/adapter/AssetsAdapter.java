package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.event.SiteEvent;
import com.obdavel.xianyidian.model.params.AssetPile;
import com.obdavel.xianyidian.sdk.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable list of piles. Each row's delete button posts a SiteEvent and does not change the list
 * itself.
 */
public class AssetsAdapter extends BaseSwipeAdapter {

    private TextView pileIdView;
    private TextView repileIdView;
    private TextView statusView;
    private View itemView;
    private List<AssetPile> piles;
    private Context context;
    private String siteId;

    public AssetsAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.assets;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        // These view fields are overwritten for every row. They only refer to the row being built
        // or filled during the current call.
        itemView = LayoutInflater.from(context).inflate(R.layout.assets_item, null);
        pileIdView = (TextView) ViewHolder.get(itemView, R.id.tv_pile_id);
        repileIdView = (TextView) ViewHolder.get(itemView, R.id.tv_repile_id);
        repileIdView.setTag(repileIdView.getVisibility());
        statusView = (TextView) ViewHolder.get(itemView, R.id.tv_pile_status);

        // Rows exist only after setData, because getCount returns 0 while piles is null.
        final AssetPile pileInfo = piles.get(i);  //当前数据

        bindDeleteButton(itemView, pileInfo);     //绑定删除按钮
        bindPileInfo(pileInfo);                   //绑定设备信息

        return itemView;
    }

    /**
     * 绑定设备信息
     * @param pileInfo 当前设备
     */
    private void bindPileInfo(AssetPile pileInfo) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // A repile_id of 0 means no second id. Otherwise the pile id is pushed down 12dp; without
        // one it is vertically centred. The hidden case restores the layout's default visibility,
        // since rows may be reused.
        if(pileInfo.repile_id != 0) {
            repileIdView.setVisibility(View.VISIBLE);
            layoutParams.topMargin = DensityUtil.dip2px(context, 12);
        }else {
            repileIdView.setVisibility((Integer) repileIdView.getTag());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        layoutParams.leftMargin = DensityUtil.dip2px(context, 11);

        pileIdView.setLayoutParams(layoutParams);
        pileIdView.setText(pileInfo.pile_no);

        // Any inter_type other than 1, including 0, is labelled as fast charge.
        if(pileInfo.inter_type == 1) {    //慢充
            statusView.setText("慢充");
        }else {                            //快充
            statusView.setText("快充");
        }
    }

    /**
     * 绑定删除按钮事件
     *
     * @param v 当前item视图
     * @param pileInfo 设备信息
     */
    private void bindDeleteButton(View v, final AssetPile pileInfo) {
        View deleteButton = ViewHolder.get(v, R.id.tv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SiteEvent(true, pileInfo));
            }
        });
    }

    public void setData(List<AssetPile> list,String site_id) {
        if(piles == null) {
            piles = new ArrayList<>();
        }
        // This appends rather than replaces; call clearData first to replace. A null list throws
        // from addAll.
        piles.addAll(list);
        siteId = site_id;
        notifyDataSetChanged();
    }

    /**
     * Binds the row for position i, including rows whose view is reused.
     */
    @Override
    public void fillValues(int i, View view) {
        pileIdView = (TextView) ViewHolder.get(view, R.id.tv_pile_id);
        repileIdView = (TextView) ViewHolder.get(view, R.id.tv_repile_id);
        statusView = (TextView) ViewHolder.get(view, R.id.tv_pile_status);
        final AssetPile pileInfo = piles.get(i);
        bindDeleteButton(view, pileInfo);
        bindPileInfo(pileInfo);
    }

    public void clearData() {
        // Does not refresh the list. It throws if called before any setData, since piles is still
        // null.
        piles.clear();
    }

    @Override
    public int getCount() {
        return piles == null ? 0 : piles.size();
    }

    @Override
    public Object getItem(int i) {
        return piles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
