/*
 * A message built by one of two constructors, and each constructor fills only its own pair of
 * fields. The other pair keeps Java defaults (false and null, or null and 0), so readers must know
 * which constructor created the event.
 */
package com.obdavel.xianyidian.model.event;

import com.obdavel.xianyidian.model.params.AssetPile;

/**
 * 站点上报事件：资产桩选择（refresh + pile）或站点状态选择（msg + state）
 */
public class SiteEvent {
    private boolean refresh;
    private AssetPile pile;
    private String msg;
    private int state;

    public SiteEvent(boolean refresh, AssetPile pile) {
        this.refresh = refresh;
        this.pile = pile;
    }

    /**
     * Leaves refresh false and pile null.
     */
    public SiteEvent(String msg, int state) {
        this.msg = msg;
        this.state = state;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public AssetPile getPile() {
        return pile;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }
}
