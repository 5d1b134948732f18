/*
 * Fills the selection icon and name text of ErrorBugAdapter.ViewHolder from an inflated row, and
 * nulls both fields on unbind.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class ErrorBugAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ErrorBugAdapter.ViewHolder target;

  @UiThread
  public ErrorBugAdapter$ViewHolder_ViewBinding(ErrorBugAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type, so a layout mismatch shows up
    // when the first row is inflated.
    target.itemErrorBugSelImg = Utils.findRequiredViewAsType(source, R.id.item_error_bug_sel_img, "field 'itemErrorBugSelImg'", ImageView.class);
    target.itemErrorBugName = Utils.findRequiredViewAsType(source, R.id.item_error_bug_name, "field 'itemErrorBugName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBugAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemErrorBugSelImg = null;
    target.itemErrorBugName = null;
  }
}
