/*
 * Connects FhtReOrUpdatePwdActivity's view fields to the views in its layout by resource id. It
 * routes clicks on the area field, the get-code button and the submit button to that activity's
 * onViewClicked. The constructor does every lookup at once, so a missing or wrongly typed view
 * fails right there with the quoted field description. unbind reverses the work: it clears every
 * field, removes the three click listeners, and may run only once.
 */
package com.zendenor.insurance.model.fht.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class FhtReOrUpdatePwdActivity_ViewBinding implements Unbinder {
    private FhtReOrUpdatePwdActivity target;

    /**
     * Holds the three clickable views so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view2131689755;
    private View view2131689841;
    private View view2131690061;

    @UiThread
    public FhtReOrUpdatePwdActivity_ViewBinding(FhtReOrUpdatePwdActivity target) {
        // Uses the window's decor view as the root, so views are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FhtReOrUpdatePwdActivity_ViewBinding(final FhtReOrUpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
        // Looked up as a plain view first, so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onViewClicked'");
        target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
        view2131689755 = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the previous one,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", MaterialEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", MaterialEditText.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", MaterialEditText.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
        target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
        view2131689841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        view2131690061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FhtReOrUpdatePwdActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.etArea = null;
        target.etSmsCode = null;
        target.etPwd = null;
        target.etPwdAgain = null;
        target.progress = null;
        target.btnGetSmsCode = null;
        target.btnRegister = null;

        // Removing the listeners means the views no longer hold references back to the activity
        // through them.
        view2131689755.setOnClickListener(null);
        view2131689755 = null;
        view2131689841.setOnClickListener(null);
        view2131689841 = null;
        view2131690061.setOnClickListener(null);
        view2131690061 = null;
    }
}
