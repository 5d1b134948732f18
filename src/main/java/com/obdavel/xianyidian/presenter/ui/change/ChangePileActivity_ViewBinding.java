/*
 * Looks up ChangePileActivity's one web view by id in the window's decor view and stores it in
 * mWebView. unbind nulls the field and can run only once.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the views of ChangePileActivity by id, and clears them again on unbind.
 */
public class ChangePileActivity_ViewBinding implements Unbinder {
  private ChangePileActivity target;

  @UiThread
  public ChangePileActivity_ViewBinding(ChangePileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePileActivity_ViewBinding(ChangePileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming mWebView, if the layout lacks the id or the view is
    // not this WebView type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
