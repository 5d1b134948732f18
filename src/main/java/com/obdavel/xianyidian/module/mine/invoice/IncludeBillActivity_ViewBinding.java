/*
 * ButterKnife binding for IncludeBillActivity: it looks up four views by id, assigns them to the
 * activity's fields, and unbind clears them again.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.presenter.widget.TitleBarView;

public class IncludeBillActivity_ViewBinding implements Unbinder {
    private IncludeBillActivity target;

    @UiThread
    public IncludeBillActivity_ViewBinding(IncludeBillActivity target) {
        // Uses the window's decor view, so it must run after the activity's content view is set or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncludeBillActivity_ViewBinding(IncludeBillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncludeBillActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.listview = null;
        target.icon = null;
        target.tip = null;
    }
}
