/*
 * Only adds the XML inflation constructor; every behavior comes from StarViewLayout, so a StarView
 * can be used wherever that type is expected.
 */
package com.obdavel.xianyidian.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obdavel.xianyidian.common.widget.StarViewLayout;

/**
 * 星级显示（值按半星计，6 为三颗星），画法同 StarViewLayout。
 */
public class StarView extends StarViewLayout {

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
