package com.obdavel.xianyidian.module.pilemap.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.PhotoViewPager;

/**
 * Binds the views and handlers of StationActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class StationActivity_ViewBinding implements Unbinder {
  private StationActivity target;

  private View view2131298296;

  private ViewPager.OnPageChangeListener view2131298296OnPageChangeListener;

  private View view2131298297;

  private View view2131298286;

  private View view2131298287;

  private View view2131298299;

  private View view2131298300;

  @UiThread
  public StationActivity_ViewBinding(StationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationActivity_ViewBinding(final StationActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.backImage2 = Utils.findRequiredViewAsType(source, R.id.backImage2, "field 'backImage2'", ImageView.class);
    target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tvDetail2'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvComments2 = Utils.findRequiredViewAsType(source, R.id.tv_comments2, "field 'tvComments2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.imgTools2 = Utils.findRequiredViewAsType(source, R.id.img_tools2, "field 'imgTools2'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pager_details, "field 'mPager' and method 'pageScrolled'");
    target.mPager = Utils.castView(view, R.id.pager_details, "field 'mPager'", PhotoViewPager.class);
    view2131298296 = view;
    view2131298296OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
        target.pageScrolled(p0, p1, p2);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131298296OnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'clickListener'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view2131298297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'clickListener'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view2131298286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'clickListener'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    view2131298287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'clickListener'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    view2131298299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tools, "field 'imgTools' and method 'clickListener'");
    target.imgTools = Utils.castView(view, R.id.img_tools, "field 'imgTools'", ImageView.class);
    view2131298300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.statusview = Utils.findRequiredView(source, R.id.view_status, "field 'statusview'");
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.backImage2 = null;
    target.tvDetail2 = null;
    target.tvStatus2 = null;
    target.tvComments2 = null;
    target.line2 = null;
    target.imgTools2 = null;
    target.bg = null;
    target.mPager = null;
    target.tvDetail = null;
    target.tvStatus = null;
    target.tvComments = null;
    target.line = null;
    target.backImage = null;
    target.imgTools = null;
    target.rlDetail = null;
    target.statusview = null;
    target.rlHeader = null;

    ((ViewPager) view2131298296).removeOnPageChangeListener(view2131298296OnPageChangeListener);
    view2131298296OnPageChangeListener = null;
    view2131298296 = null;
    view2131298297.setOnClickListener(null);
    view2131298297 = null;
    view2131298286.setOnClickListener(null);
    view2131298286 = null;
    view2131298287.setOnClickListener(null);
    view2131298287 = null;
    view2131298299.setOnClickListener(null);
    view2131298299 = null;
    view2131298300.setOnClickListener(null);
    view2131298300 = null;
  }
}
