/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, scwang90), which no
 * registry serves: the RefreshLayout interface, called members only.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout finishLoadmore();
}
