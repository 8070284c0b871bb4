/*
 * Connects AboutActivity's four clickable views to its onClick and later detaches them. The
 * constructors look up each view by id under the given root, keep it in a field and attach a
 * debouncing listener that forwards to target.onClick; unbind clears those listeners. The
 * one-argument constructor uses the window's decor view as root, so it must run after the
 * activity's content view is set.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind treats null as already unbound.
     */
    private AboutActivity target;

    private View layoutCallServicePhone;
    private View layoutCompanyUrl;
    private View tvCompanyIntroduceUrl;
    private View tvServiceAgreementUrl;

    @UiThread public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the bound method in that error.
        view = Utils.findRequiredView(source, R.id.layout_call_service_phone, "method 'onClick'");
        layoutCallServicePhone = view;
        // DebouncingOnClickListener ignores clicks that follow another before the main thread runs
        // its posted reset, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_company_url, "method 'onClick'");
        layoutCompanyUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_introduce_url, "method 'onClick'");
        tvCompanyIntroduceUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement_url, "method 'onClick'");
        tvServiceAgreementUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper @Override public void unbind() {
        // A second unbind fails here rather than touching fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing each listener drops that listener's reference to the activity, and nulling the
        // field drops the view.
        layoutCallServicePhone.setOnClickListener(null);
        layoutCallServicePhone = null;
        layoutCompanyUrl.setOnClickListener(null);
        layoutCompanyUrl = null;
        tvCompanyIntroduceUrl.setOnClickListener(null);
        tvCompanyIntroduceUrl = null;
        tvServiceAgreementUrl.setOnClickListener(null);
        tvServiceAgreementUrl = null;
    }
}
