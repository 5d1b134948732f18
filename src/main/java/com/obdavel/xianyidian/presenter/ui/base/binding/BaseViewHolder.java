/*
 * Wraps one RecyclerView row and memoizes findViewById lookups by view id, so rebinding a recycled
 * row reuses the same child references.
 */
package com.obdavel.xianyidian.presenter.ui.base.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存子视图
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A missing id is stored as null and looked up again on the next call. Because the cast is
     * unchecked, asking for the wrong type fails with a ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public View getItemView() {
        return itemView;
    }
}
