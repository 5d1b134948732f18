/*
 * Looks up the four form views of `HopeWriteContactInfoActivity` by id and stores them in its
 * fields, and `unbind` clears those fields again.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of HopeWriteContactInfoActivity by id, and clears them again on unbind.
 */
public class HopeWriteContactInfoActivity_ViewBinding implements Unbinder {
  private HopeWriteContactInfoActivity target;

  @UiThread
  public HopeWriteContactInfoActivity_ViewBinding(HopeWriteContactInfoActivity target) {
    // With only a target given, the search root is the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HopeWriteContactInfoActivity_ViewBinding(HopeWriteContactInfoActivity target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has the
    // wrong type, so layout and fields must stay in step.
    target.code_button = Utils.findRequiredViewAsType(source, R.id.code_button, "field 'code_button'", Button.class);
    target.real_name_edittext = Utils.findRequiredViewAsType(source, R.id.real_name_edittext, "field 'real_name_edittext'", EditText.class);
    target.tel_number_edittext = Utils.findRequiredViewAsType(source, R.id.tel_number_edittext, "field 'tel_number_edittext'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HopeWriteContactInfoActivity target = this.target;
    // Bindings may be cleared only once. A second `unbind` throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code_button = null;
    target.real_name_edittext = null;
    target.tel_number_edittext = null;
    target.code_edit = null;
  }
}
