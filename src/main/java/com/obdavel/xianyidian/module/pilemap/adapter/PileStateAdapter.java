/*
 * Shows each charging pile of a station with its number, a slow or fast label and a state label. A
 * call control appears when the pile has a move-car phone number. Tapping that control hands the
 * number to PileStateFragment.showCallConfirm, which handles the confirmation. The fragment also
 * supplies the list through setPiles.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.StationDetailModel.PileInfo;
import com.obdavel.xianyidian.module.pilemap.map.PileStateFragment;

import java.util.List;

/**
 * 电桩状态列表；充电中的桩可拨打挪车电话
 */
public class PileStateAdapter extends BaseAdapter {

    private PileStateFragment fragment;
    private List<PileInfo> piles;

    public PileStateAdapter(PileStateFragment fragment) {
        this.fragment = fragment;
    }

    public void setPiles(List<PileInfo> piles) {
        this.piles = piles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return piles == null ? 0 : piles.size();
    }

    @Override
    public Object getItem(int position) {
        return piles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the parent's context, because the adapter keeps only the fragment and
            // no Context.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pile_state, parent, false);
        }
        // final so the click listener below can capture this pile.
        final PileInfo pile = piles.get(position);
        ((TextView) ViewHolder.get(convertView, R.id.tv_pile_name)).setText(pile.pile_no);
        // inter_type 1 慢充，其他快充
        ((TextView) ViewHolder.get(convertView, R.id.tv_pile_type)).setText(pile.inter_type == 1 ? "慢充" : "快充");
        TextView tvState = ViewHolder.get(convertView, R.id.tv_pile_status);
        tvState.setText(stateText(pile));
        TextView tvCall = ViewHolder.get(convertView, R.id.tv_call);
        // Hidden when movecar_phone is null or empty, so the listener below is only reachable for
        // piles with a number.
        tvCall.setVisibility(TextUtils.isEmpty(pile.movecar_phone) ? View.GONE : View.VISIBLE);
        // A new listener is attached on every bind, so a recycled row dials the number of the pile
        // it now shows.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showCallConfirm(pile.movecar_phone);
            }
        });
        return convertView;
    }

    /**
     * state：1充电中 2空闲 3故障 5离线，其他未知
     */
    private String stateText(PileInfo pile) {
        switch (pile.state) {
            case 1:
                // State 1 with soc 0 shows the plain charging label; soc 80 gives "充电中 80%".
                return pile.soc == 0 ? "充电中" : "充电中 " + pile.soc + "%";
            case 2:
                return "空闲";
            case 3:
                return "故障";
            case 5:
                return "离线";
            // State 4, and any other value not listed, falls through to the unknown label.
            default:
                return "未知";
        }
    }
}
