/*
 * Stand-in for AndroidSwipeLayout 1.2.x (com.daimajia.swipe, daimajia): BaseSwipeAdapter, a
 * BaseAdapter whose rows (made by generateView, filled by fillValues) hold a SwipeLayout, shown
 * closed when a row is handed out again.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            View swipeLayout = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout instanceof SwipeLayout) {
                ((SwipeLayout) swipeLayout).close();
            }
        }
        fillValues(position, v);
        return v;
    }
}
