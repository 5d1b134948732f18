/*
 * Connects MoveCarActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, assigns it to the matching field, and sets click
 * listeners for the obtain-code, change-number and submit buttons; unbind undoes all of this. The
 * activity's content view must already be set when it is created, and unbind may be called only
 * once.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class MoveCarActivity_ViewBinding implements Unbinder {
    private MoveCarActivity target;

    private View obtainCodeView;
    private View changePhoneNumberView;
    private View submitView;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's content can
     * be found.
     */
    @UiThread
    public MoveCarActivity_ViewBinding(MoveCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoveCarActivity_ViewBinding(final MoveCarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type. A layout that drops one of these ids therefore fails at bind time, not
        // later.
        target.mPhoneInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_phone_info, "field 'mPhoneInfoLayout'", LinearLayout.class);
        target.mChangePhoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_change_phone, "field 'mChangePhoneLayout'", LinearLayout.class);
        target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumberTv'", TextView.class);
        target.mBindHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mBindHintTv'", TextView.class);
        target.mPhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mPhoneNumberEdt'", EditText.class);
        target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);

        View view;

        // The obtain-code button is looked up once and used both for the mObtainCodeBtn field and
        // for the obtainCode click handler.
        view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'mObtainCodeBtn' and method 'obtainCode'");
        target.mObtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'mObtainCodeBtn'", Button.class);
        obtainCodeView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap calls obtainCode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.obtainCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_change_phone_number, "method 'changePhoneNumber'");
        changePhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changePhoneNumber();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    /**
     * Clearing target first makes a second call throw. Afterwards the activity's view fields are
     * null, and the three buttons no longer hold listeners that reference the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoveCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneInfoLayout = null;
        target.mChangePhoneLayout = null;
        target.mPhoneNumberTv = null;
        target.mBindHintTv = null;
        target.mPhoneNumberEdt = null;
        target.mCodeEdt = null;
        target.mObtainCodeBtn = null;

        obtainCodeView.setOnClickListener(null);
        obtainCodeView = null;
        changePhoneNumberView.setOnClickListener(null);
        changePhoneNumberView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
