/*
 * Stand-in for AVLoadingIndicatorView 2.x (com.wang.avi, 81813780), which no registry serves: a
 * plain View standing where the loading animation shows, hidden when loading ends.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
