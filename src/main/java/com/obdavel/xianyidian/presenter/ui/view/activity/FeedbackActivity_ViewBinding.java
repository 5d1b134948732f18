/*
 * Binds FeedbackActivity's text field, routes taps on the commit button to onCommit, and undoes
 * both in unbind.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The button has no field on the activity; this reference exists so unbind can detach its
   * listener.
   */
  private View feedbackCommitButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'editText'", EditText.class);
    // If the layout lacks this id, the lookup fails with an error naming onCommit.
    view = Utils.findRequiredView(source, R.id.feedback_commit_button, "method 'onCommit'");
    feedbackCommitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    feedbackCommitButtonView.setOnClickListener(null);
    feedbackCommitButtonView = null;
  }
}
