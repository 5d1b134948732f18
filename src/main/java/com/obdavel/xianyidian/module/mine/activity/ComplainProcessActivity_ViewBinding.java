/*
 * Assigns twenty-one views of the complaint progress screen. Three groups prefixed commit, deal
 * and succ each hold an ImageView with three TextViews. The rest are two untyped views, view1 and
 * view2, two complaint type texts, four refund views and a communicate text. The service and call
 * texts are wired to a shared onClick handler. Only those two clickable views are kept as fields,
 * because unbind needs them to remove listeners, and unbind refuses a second call.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of ComplainProcessActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class ComplainProcessActivity_ViewBinding implements Unbinder {
  private ComplainProcessActivity target;

  private View view2131297879;

  private View view2131297657;

  @UiThread
  public ComplainProcessActivity_ViewBinding(ComplainProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainProcessActivity_ViewBinding(final ComplainProcessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so every one of these ids must be present in the layout.
    target.imagComplainCommit = Utils.findRequiredViewAsType(source, R.id.img_complain_commit, "field 'imagComplainCommit'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvCommitMinute = Utils.findRequiredViewAsType(source, R.id.tv_commit_minute, "field 'tvCommitMinute'", TextView.class);
    target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
    target.imagComplainDeal = Utils.findRequiredViewAsType(source, R.id.img_complain_deal, "field 'imagComplainDeal'", ImageView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.tvDealMinute = Utils.findRequiredViewAsType(source, R.id.tv_deal_minute, "field 'tvDealMinute'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    // view1 and view2 use findRequiredView without a cast, so any View type is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imagComplainSucc = Utils.findRequiredViewAsType(source, R.id.img_complain_succ, "field 'imagComplainSucc'", ImageView.class);
    target.tvSucc = Utils.findRequiredViewAsType(source, R.id.tv_succ, "field 'tvSucc'", TextView.class);
    target.tvSuccMinute = Utils.findRequiredViewAsType(source, R.id.tv_succ_minute, "field 'tvSuccMinute'", TextView.class);
    target.tvSuccTime = Utils.findRequiredViewAsType(source, R.id.tv_succ_time, "field 'tvSuccTime'", TextView.class);
    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
    target.tvComplainType1 = Utils.findRequiredViewAsType(source, R.id.tv_complain_type1, "field 'tvComplainType1'", TextView.class);
    target.layRefund = Utils.findRequiredViewAsType(source, R.id.lay_refund, "field 'layRefund'", LinearLayout.class);
    target.rlRefundMoney = Utils.findRequiredViewAsType(source, R.id.rl_refund_money, "field 'rlRefundMoney'", RelativeLayout.class);
    target.tvRefundFlag = Utils.findRequiredViewAsType(source, R.id.tv_refund_flag, "field 'tvRefundFlag'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvCommunicate = Utils.findRequiredViewAsType(source, R.id.tv_communicate, "field 'tvCommunicate'", TextView.class);
    // No target field holds this view, and the description names only the method, so a missing id
    // is reported against onClick.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131297879 = view;
    // Debouncing drops a repeat click until the previous click's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the same handler as for tv_service; onClick gets the tapped view and has to branch
    // on it.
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
    ComplainProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so entering unbind again throws instead of silently
    // repeating the work.
    this.target = null;

    // All twenty-one fields are cleared, one for each assignment in the constructor.
    target.imagComplainCommit = null;
    target.tvCommit = null;
    target.tvCommitMinute = null;
    target.tvCommitTime = null;
    target.imagComplainDeal = null;
    target.tvDeal = null;
    target.tvDealMinute = null;
    target.tvDealTime = null;
    target.view1 = null;
    target.view2 = null;
    target.imagComplainSucc = null;
    target.tvSucc = null;
    target.tvSuccMinute = null;
    target.tvSuccTime = null;
    target.tvComplainType = null;
    target.tvComplainType1 = null;
    target.layRefund = null;
    target.rlRefundMoney = null;
    target.tvRefundFlag = null;
    target.tvRefundMoney = null;
    target.tvCommunicate = null;

    // The kept references let the listeners be removed, which releases the anonymous listeners
    // that capture target.
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
