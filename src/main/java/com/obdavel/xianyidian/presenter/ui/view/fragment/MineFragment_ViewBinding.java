/*
 * Binds the views of a MineFragment layout to the fragment's fields and wires taps on clickable
 * views to the fragment's handler methods, then undoes both in unbind. The constructor looks up
 * each view in the source tree by id and stores it on the target. For each clickable view it also
 * keeps the view in a private field, so unbind can later detach the listener from that same view.
 * Each listener calls the target fragment directly, so the binding holds the fragment until unbind
 * clears it. unbind must come after the constructor and may run only once; a second call throws.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.CircleImageView;
import com.obdavel.xianyidian.presenter.widget.TranslucentScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MineFragment target;

  /**
   * Views that carry a click listener are kept only so unbind can remove the listener from the
   * same view; each is written once in the constructor and nulled in unbind.
   */
  private View view2131296859;

  private View view2131297933;

  private View view2131297675;

  private View view2131297798;

  private View view2131297800;

  private View view2131297882;

  private View view2131296814;

  private View view2131297797;

  private View view2131297799;

  private View view2131297935;

  private View view2131297715;

  private View view2131297796;

  /**
   * Must run on the main thread. A required lookup fails with an exception if an id is absent from
   * source or the view has another type, and the quoted text is what names the field or method in
   * that failure message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: each block finds the view, casts it into the field, stores
    // it for unbind and then attaches the listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pullzoom_scrollview, "field 'mScrollView'", TranslucentScrollView.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mHeaderImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'mUserAvatarImg' and method 'toUpdateHeadImage'");
    target.mUserAvatarImg = Utils.castView(view, R.id.img_user_avatar, "field 'mUserAvatarImg'", CircleImageView.class);
    view2131296859 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on the avatar calls toUpdateHeadImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpdateHeadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv' and method 'navigateToLogin'");
    target.mUserNameTv = Utils.castView(view, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_record, "field 'mChargeRecordTv' and method 'toChargeRecorder'");
    target.mChargeRecordTv = Utils.castView(view, R.id.tv_charge_record, "field 'mChargeRecordTv'", SuperTextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChargeRecorder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_comment, "field 'mCommentTv' and method 'toMyComment'");
    target.mCommentTv = Utils.castView(view, R.id.tv_my_comment, "field 'mCommentTv'", SuperTextView.class);
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_message, "field 'mMessageTv' and method 'toMessageList'");
    target.mMessageTv = Utils.castView(view, R.id.tv_my_message, "field 'mMessageTv'", SuperTextView.class);
    view2131297800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "field 'mSettingTv' and method 'toSetting'");
    target.mSettingTv = Utils.castView(view, R.id.tv_settings, "field 'mSettingTv'", SuperTextView.class);
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_model, "field 'mCarModelImg' and method 'toAddCar'");
    target.mCarModelImg = Utils.castView(view, R.id.img_car_model, "field 'mCarModelImg'", RoundedImageView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddCar();
      }
    });
    // The views bound from here to rlCarlayout are fields only and get no click handler.
    target.mAddCarStateTv = Utils.findRequiredViewAsType(source, R.id.tv_add_car_state, "field 'mAddCarStateTv'", TextView.class);
    target.llInfolayout = Utils.findRequiredViewAsType(source, R.id.ll_infolayout, "field 'llInfolayout'", LinearLayout.class);
    target.rlCarlayout = Utils.findRequiredViewAsType(source, R.id.rl_carlayout, "field 'rlCarlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_collection1, "field 'tvMyCollection1' and method 'toMyCollection1'");
    target.tvMyCollection1 = Utils.castView(view, R.id.tv_my_collection1, "field 'tvMyCollection1'", SuperTextView.class);
    view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral' and method 'toMyIntegral'");
    target.tvMyIntegral = Utils.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    view2131297799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vouchers, "field 'tvVouchers' and method 'toVouchers'");
    target.tvVouchers = Utils.castView(view, R.id.tv_vouchers, "field 'tvVouchers'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVouchers();
      }
    });
    // tv_deposit and, below, tv_my_collection are bound for clicks only; the fragment has no field
    // for them, so unbind just removes their listeners.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "method 'toDeposit'");
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'toMyCollection'");
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field so the fragment's views can still be reset
    // below.
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the old view tree be collected when the fragment's view is
    // destroyed while the fragment instance lives on.
    target.mScrollView = null;
    target.mHeaderImg = null;
    target.mUserAvatarImg = null;
    target.mUserNameTv = null;
    target.mChargeRecordTv = null;
    target.mCommentTv = null;
    target.mMessageTv = null;
    target.mSettingTv = null;
    target.mCarModelImg = null;
    target.mAddCarStateTv = null;
    target.llInfolayout = null;
    target.rlCarlayout = null;
    target.tvMyCollection1 = null;
    target.tvMyIntegral = null;
    target.tvVouchers = null;

    // Removing each listener breaks the view's reference to the fragment held by the anonymous
    // listener; all twelve stored views are handled, including the two bound only for clicks.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131297797.setOnClickListener(null);
    view2131297797 = null;
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
  }
}
