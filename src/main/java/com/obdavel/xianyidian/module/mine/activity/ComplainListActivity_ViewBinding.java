/*
 * Connects the complaint list so that an item tap calls the activity's OnItemClickListener method
 * with the adapter view and position, dropping the row view and id. Taps on the service and call
 * texts are routed to one onClick handler. The three view references are kept only so unbind can
 * detach those listeners.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of ComplainListActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class ComplainListActivity_ViewBinding implements Unbinder {
  private ComplainListActivity target;

  private View view2131298030;

  private View view2131297879;

  private View view2131297657;

  @UiThread
  public ComplainListActivity_ViewBinding(ComplainListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainListActivity_ViewBinding(final ComplainListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    view2131298030 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Item clicks are not debounced, unlike the two text clicks, and only p0 and the position
        // p2 are forwarded.
        target.OnItemClickListener(p0, p2);
      }
    });
    // tv_service and tv_call share onClick, which receives the tapped view so it can tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, a second unbind throws at the check above.
    this.target = null;

    // Only listView is a target field; the two text views appear in this class only as listener
    // holders.
    target.listView = null;

    ((AdapterView<?>) view2131298030).setOnItemClickListener(null);
    view2131298030 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
