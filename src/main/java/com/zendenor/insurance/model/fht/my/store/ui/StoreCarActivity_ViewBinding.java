/*
 * Connects StoreCarActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. For the four
 * clickable views it also installs a listener that forwards to the activity's onClick, and keeps
 * the view so unbind can detach that listener. unbind reverses all of this: it clears every field
 * and listener, and it may run only once per binding.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class StoreCarActivity_ViewBinding implements Unbinder {
    private StoreCarActivity target;

    private View ivRefreshView;
    private View ivBackView;
    private View layoutEmptyMessageView;
    private View layoutErrorMessageView;

    @UiThread
    public StoreCarActivity_ViewBinding(StoreCarActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreCarActivity_ViewBinding(final StoreCarActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view while it is found, cast and given a listener.
        View view;
        // findRequiredView fails when the id is absent; this text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
        ivRefreshView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being dispatched, so quick repeated taps do not stack up handler calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views that only need a field, with no click listener, are found and cast in one step and
        // are not kept by the binding.
        target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        layoutEmptyMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        layoutErrorMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
        target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCarActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the check above catch every later call.
        this.target = null;

        target.ivRefresh = null;
        target.ivBack = null;
        target.rvRescue = null;
        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.tvCompleteCount = null;
        target.layoutCount = null;
        target.tvDataEmpty = null;

        // Listeners are removed from the kept views so those views no longer reach the activity
        // through the anonymous listeners.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutEmptyMessageView.setOnClickListener(null);
        layoutEmptyMessageView = null;
        layoutErrorMessageView.setOnClickListener(null);
        layoutErrorMessageView = null;
    }
}
