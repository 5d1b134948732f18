/*
 * RecyclerView adapter that turns a list of phone strings into rows labelled 呼叫 followed by the
 * number. RecyclerView's create and bind calls are forwarded to createItem and bindItem. Tapping a
 * row reports its position and string to the registered OnPhoneSelectListener.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseViewHolder;

import java.util.List;

/**
 * 描述: 自定义底部拨号字典的适配器--电话列表
 */
public class PhoneAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<String> phones;

    private OnPhoneSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public PhoneAdapter(Context context, List<String> data) {
        this.inflater = LayoutInflater.from(context);
        this.phones = data;
    }

    public BaseViewHolder createItem(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_options_phone, parent, false));
    }

    public void bindItem(BaseViewHolder holder, final int position) {
        final String itemModel = phones.get(position);
        // A null entry shows empty text and has its click listener removed, so a recycled row
        // cannot report an earlier number.
        if (itemModel != null) {
            holder.setText(R.id.tv_info, "呼叫 " + itemModel);

            // position and itemModel are captured at bind time. A tap is ignored if no listener is
            // set.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(position, itemModel);
            });
        } else {
            holder.setText(R.id.tv_info, "");
            holder.itemView.setOnClickListener(null);
        }
    }

    public void setOnPhoneSelectListener(OnPhoneSelectListener onItemEvent) {
        this.listener = onItemEvent;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so row 3 has id 3.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return phones == null ? 0 : phones.size();
    }
}
