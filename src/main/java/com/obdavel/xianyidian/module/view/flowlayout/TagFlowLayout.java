/*
 * Fills the flow layout from a TagAdapter and rebuilds every child whenever the adapter is set,
 * the click listener changes, or the adapter notifies. Each rebuild makes one view per item,
 * copies that item's selected flag from the adapter and, when a listener exists, attaches a click
 * handler that passes the item's position.
 */
package com.obdavel.xianyidian.module.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 填充的流式标签布局；设置了点击监听时标签可点
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here lets setTags or notifyDataChanged on the adapter trigger onChanged and
        // a rebuild.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        // Without an adapter there are no views to rewire; the listener is picked up by the
        // rebuild in setAdapter.
        if (mTagAdapter != null) {
            changeAdapter();
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild discards all old views, so view state not stored in the adapter is lost.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setSelected(mTagAdapter.isSelected(i));
            if (mOnTagClickListener != null) {
                // A final copy of i is needed for the anonymous class, so each view reports its
                // own index.
                final int position = i;
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The boolean returned by onTagClick is ignored here.
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                });
            }
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
