/*
 * Looks up eight views in the activity's layout, stores them in CommissionNoticeActivity fields
 * and sends clicks on the refresh button, back button, empty-message layout and error-message
 * layout to the activity's single onClick. The one-argument constructor searches from the window's
 * decor view and defers to the two-argument constructor, which does all the binding. Each required
 * lookup throws if its id is missing or has the wrong type, so the layout must contain every id
 * bound here. unbind reverses the work by clearing the activity's fields and detaching the four
 * click listeners, and it may run only once per binding.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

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

public class CommissionNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value here to detect a second
   * call.
   */
  private CommissionNoticeActivity target;

  /**
   * The four view references are kept only so that unbind can detach the listeners set in the
   * constructor.
   */
  private View viewIvRefresh;

  private View viewIvBack;

  private View viewLayoutEmptyMessage;

  private View viewLayoutErrorMessage;

  @UiThread
  public CommissionNoticeActivity_ViewBinding(CommissionNoticeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionNoticeActivity_ViewBinding(final CommissionNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    viewIvRefresh = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onClick once; the activity tells the four views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, count and empty-text views are bound without listeners, so unbind only nulls their
    // fields.
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    viewLayoutEmptyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    viewLayoutErrorMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionNoticeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing anything, so this binding no
    // longer holds on to the activity.
    this.target = null;

    target.ivRefresh = null;
    target.ivBack = null;
    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;

    // Detaching listeners stops the anonymous listener classes, which capture target, from keeping
    // the activity reachable through the views.
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutEmptyMessage.setOnClickListener(null);
    viewLayoutEmptyMessage = null;
    viewLayoutErrorMessage.setOnClickListener(null);
    viewLayoutErrorMessage = null;
  }
}
