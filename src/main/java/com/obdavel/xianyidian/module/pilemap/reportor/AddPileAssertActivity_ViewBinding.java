package com.obdavel.xianyidian.module.pilemap.reportor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.common.photo.util.NoScrollGridView;

/**
 * Binds the views and handlers of AddPileAssertActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class AddPileAssertActivity_ViewBinding implements Unbinder {
  private AddPileAssertActivity target;

  private View view2131298011;

  @UiThread
  public AddPileAssertActivity_ViewBinding(AddPileAssertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPileAssertActivity_ViewBinding(final AddPileAssertActivity target, View source) {
    this.target = target;

    View view;
    target.EtPileidVal = Utils.findRequiredViewAsType(source, R.id.et_pileid_val, "field 'EtPileidVal'", EditText.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'tvSlow'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grid_photos, "field 'noScrollgridview' and method 'onGridviewItemClick'");
    target.noScrollgridview = Utils.castView(view, R.id.grid_photos, "field 'noScrollgridview'", NoScrollGridView.class);
    view2131298011 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGridviewItemClick(p0, p2);
      }
    });
    target.uploadExlain = Utils.findRequiredViewAsType(source, R.id.upload_exlain, "field 'uploadExlain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPileAssertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EtPileidVal = null;
    target.tvSlow = null;
    target.tvFast = null;
    target.noScrollgridview = null;
    target.uploadExlain = null;

    ((AdapterView<?>) view2131298011).setOnItemClickListener(null);
    view2131298011 = null;
  }
}
