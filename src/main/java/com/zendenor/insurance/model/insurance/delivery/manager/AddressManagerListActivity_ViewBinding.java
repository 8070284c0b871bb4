/*
 * Binds AddressManagerListActivity's views by finding the empty layout, error layout and refresh
 * list inside a given root view. Each is assigned to the activity's matching field, and clicks on
 * the two layouts are sent to the activity's onClick through debouncing listeners. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class AddressManagerListActivity_ViewBinding implements Unbinder {
  private AddressManagerListActivity target;

  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  @UiThread
  public AddressManagerListActivity_ViewBinding(AddressManagerListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerListActivity_ViewBinding(final AddressManagerListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    // Kept so that unbind can remove the listener later.
    layoutEmptyMessageView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound only as a field; its refresh and touch handling are set up by the activity
    // itself.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerListActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvList = null;

    // Listeners are removed so the views no longer reference the activity's onClick.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
