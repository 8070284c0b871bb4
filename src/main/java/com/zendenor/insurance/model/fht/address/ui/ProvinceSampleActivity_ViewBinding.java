/*
 * Connects ProvinceSampleActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view by id and casts it into the matching field. For the empty and error
 * layouts it also installs a debouncing listener that forwards to target.onClick. unbind reverses
 * this, clearing the fields and listeners, and may run only once.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ProvinceSampleActivity_ViewBinding implements Unbinder {
    private ProvinceSampleActivity target;

    private View view2131690153;
    private View view2131690154;

    @UiThread
    public ProvinceSampleActivity_ViewBinding(ProvinceSampleActivity target) {
        // Without a given root, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProvinceSampleActivity_ViewBinding(final ProvinceSampleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent. The same view is
        // kept in a field so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131690153 = view;
        // Debouncing drops clicks that arrive in quick succession before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        view2131690154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", IndexableLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceSampleActivity target = this.target;
        // A second call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.rvProvince = null;
        target.progress = null;

        // Listeners are removed so the views no longer call into the activity.
        view2131690153.setOnClickListener(null);
        view2131690153 = null;
        view2131690154.setOnClickListener(null);
        view2131690154 = null;
    }
}
