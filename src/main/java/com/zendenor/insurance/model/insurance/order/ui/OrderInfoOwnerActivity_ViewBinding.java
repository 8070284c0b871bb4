/*
 * Wires the activity's views and click handlers. The constructor looks up each required view,
 * assigns the four fields, and attaches debouncing click listeners to the confirm button, the
 * floating button and the header image, all calling onViewClicked. Those three views are kept so
 * unbind can detach their listeners; unbind clears everything and can run only once.
 */
package com.zendenor.insurance.model.insurance.order.ui;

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

public class OrderInfoOwnerActivity_ViewBinding implements Unbinder {
    private OrderInfoOwnerActivity target;

    private View view2131689844;

    private View view2131689665;

    private View view2131689675;

    @UiThread
    public OrderInfoOwnerActivity_ViewBinding(OrderInfoOwnerActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoOwnerActivity_ViewBinding(final OrderInfoOwnerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // description string names the field in that error.
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", MaterialEditText.class);
        target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", MaterialEditText.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        // The button is looked up once and serves as both the bound field and the click target.
        view = Utils.findRequiredView(source, R.id.btn_insurance, "field 'btnInsurance' and method 'onViewClicked'");
        target.btnInsurance = Utils.castView(view, R.id.btn_insurance, "field 'btnInsurance'", Button.class);
        view2131689844 = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // quick double tap doesn't run next() or open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_top, "method 'onViewClicked'");
        view2131689675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_coordinator_layout_bg, "method 'onViewClicked'");
        view2131689665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoOwnerActivity target = this.target;
        // Nulling target on the first call makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFullName = null;
        target.etIdCardNo = null;
        target.progress = null;
        target.btnInsurance = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131689844.setOnClickListener(null);
        view2131689844 = null;
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
    }
}
