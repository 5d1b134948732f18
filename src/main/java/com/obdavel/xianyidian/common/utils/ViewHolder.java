/*
 * Caches a view's child views in a SparseArray kept as the view's tag, so findViewById runs once
 * per id per view.
 */
package com.obdavel.xianyidian.common.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：把找到的子控件存在 convertView 的 tag 中，复用时不再 findViewById
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag holds the id-to-view cache and is created on the first lookup.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // SparseArray.get returns null for a stored null as well, so an id that findViewById
        // cannot find is searched again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
