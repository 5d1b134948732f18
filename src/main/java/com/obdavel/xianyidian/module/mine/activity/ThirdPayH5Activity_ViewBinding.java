/*
 * Looks up the WebView of ThirdPayH5Activity under the given root, or under the window's decor
 * view, and assigns it to the activity's webView field; unbind() nulls that field and rejects a
 * second call.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of ThirdPayH5Activity by id, and clears them again on unbind.
 */
public class ThirdPayH5Activity_ViewBinding implements Unbinder {
  private ThirdPayH5Activity target;

  @UiThread
  public ThirdPayH5Activity_ViewBinding(ThirdPayH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPayH5Activity_ViewBinding(ThirdPayH5Activity target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted description if the layout has no view with this
    // id or the view there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPayH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
