/*
 * Holds the tag list and a set of selected positions for TagFlowLayout. The layout registers
 * itself as the listener, then builds one child per item through getCount, getItem, getView and
 * isSelected. setTags replaces the data, drops the selection and notifies the layout to rebuild.
 * selectTag only toggles the set and does not notify, so the layout is not redrawn by that call.
 */
package com.obdavel.xianyidian.module.view.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * TagFlowLayout 的数据适配器。可多选：selectTag 切换某个标签的选中状态，
 * getSelectedTags 按顺序以逗号连接已选标签
 */
public class TagAdapter<T> {
    private List<T> mTagDatas;
    /**
     * TreeSet iterates positions in ascending order, so getSelectedTags follows list order
     * whatever the click order was; selecting 3 then 1 yields item 1 before item 3.
     */
    private final Set<Integer> mSelected = new TreeSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList returns a fixed-size view of the array, so its contents are copied into an
        // ArrayList.
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    /**
     * 标签视图用所在布局的 context 生成，这里的 context 不必保存
     */
    public TagAdapter(Context context, List<T> datas) {
        this(datas);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as zero tags, so the layout builds no views.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // There is no bounds check, so a position outside 0..getCount()-1 throws from List.get.
        return mTagDatas.get(position);
    }

    /**
     * 默认的标签视图：一个可选中的文字标签
     */
    public View getView(FlowLayout parent, int position, T t) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_tag, parent, false);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(String.valueOf(t));
        return view;
    }

    /**
     * 更换标签，清空已选
     */
    public void setTags(List<T> tags) {
        mTagDatas = tags;
        // Stored positions index the old list, so they are cleared before the new list is used.
        mSelected.clear();
        notifyDataChanged();
    }

    public void selectTag(int position) {
        // remove returns false when the position was absent, which turns the call into a toggle;
        // calling it twice on 2 leaves 2 unselected.
        if (!mSelected.remove(position)) {
            mSelected.add(position);
        }
    }

    boolean isSelected(int position) {
        return mSelected.contains(position);
    }

    public String getSelectedTags() {
        List<String> tags = new ArrayList<>();
        for (int position : mSelected) {
            tags.add(String.valueOf(getItem(position)));
        }
        // Items are joined with commas; with positions {0, 2} over [a, b, c] the result is "a,c".
        return TextUtils.join(",", tags);
    }

    public void notifyDataChanged() {
        // Before setAdapter registers a listener, the notification is silently dropped.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
