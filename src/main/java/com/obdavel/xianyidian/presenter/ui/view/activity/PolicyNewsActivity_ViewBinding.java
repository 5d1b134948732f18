/*
 * Binds PolicyNewsActivity's container field. The one-argument constructor uses the window's decor
 * view as the search root, and the lookup requires R.id.container to exist as a FrameLayout.
 * unbind clears the field and the target, so a second call throws.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class PolicyNewsActivity_ViewBinding implements Unbinder {
    private PolicyNewsActivity target;

    @UiThread
    public PolicyNewsActivity_ViewBinding(PolicyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyNewsActivity_ViewBinding(PolicyNewsActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
    }
}
