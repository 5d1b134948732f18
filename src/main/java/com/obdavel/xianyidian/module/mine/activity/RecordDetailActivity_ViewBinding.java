/*
 * Connects RecordDetailActivity to its layout. The constructor looks up the list and the complaint
 * text view, stores them in the activity's fields, and routes taps on the complaint view to the
 * activity's onClick(). The one-argument constructor searches under the window's decor view, so
 * the activity must have set its content view first. unbind() reverses this work once and fails on
 * a second call.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RecordDetailActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Kept only so unbind() can detach the click listener from the same view it was set on.
   */
  private View view2131298234;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.detail_list_view, "field 'listView'", ListView.class);
    // Found once and then used for both the field and the listener, so the cast field and the
    // handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onClick'");
    target.tvComplain = Utils.castView(view, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvComplain = null;

    view2131298234.setOnClickListener(null);
    view2131298234 = null;
  }
}
