/*
 * Binds CommentPileActivity's rating widgets, comment text and pile details, and routes the submit
 * button to onSubmit and tv_trouble to onTrouble; neither button gets a field. All lookups are
 * required and throw on a missing or mistyped view. unbind nulls the seven activity fields,
 * removes both listeners, and throws if run twice.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.StarViewLayout;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;

/**
 * Binds the views and handlers of CommentPileActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class CommentPileActivity_ViewBinding implements Unbinder {
  private CommentPileActivity target;

  private View view2131298008;

  private View view2131298084;

  @UiThread
  public CommentPileActivity_ViewBinding(CommentPileActivity target) {
    // Uses the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPileActivity_ViewBinding(final CommentPileActivity target, View source) {
    this.target = target;

    View view;
    // The tag grid is the custom TagFlowLayout and the star rating a StarViewLayout; both are
    // checked by type at bind time.
    target.gridComment = Utils.findRequiredViewAsType(source, R.id.grid_comment, "field 'gridComment'", TagFlowLayout.class);
    target.imgPile = Utils.findRequiredViewAsType(source, R.id.img_pile, "field 'imgPile'", ImageView.class);
    target.tvPileName = Utils.findRequiredViewAsType(source, R.id.tv_pilename, "field 'tvPileName'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'mStar'", StarViewLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'tvSelectTip'", TextView.class);
    // The submit button is bound for its click only, so the activity cannot reach it through a
    // field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSubmit takes no arguments, so the clicked view is dropped; debouncing keeps a double
        // tap from submitting the comment twice.
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trouble, "method 'onTrouble'");
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrouble();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridComment = null;
    target.imgPile = null;
    target.tvPileName = null;
    target.etComment = null;
    target.mStar = null;
    target.tvExplain = null;
    target.tvSelectTip = null;

    // Removing both listeners releases the activity they captured.
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
