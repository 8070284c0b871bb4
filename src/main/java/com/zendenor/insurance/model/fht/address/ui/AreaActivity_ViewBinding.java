/*
 * Butter Knife binder for AreaActivity. It finds the four views by id, assigns them to the
 * activity's fields, and sends clicks on the whole-city layout and on the empty message to
 * AreaActivity.onClick through debouncing listeners. unbind undoes this, and the two clickable
 * views are kept in fields so their listeners can be removed.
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
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View layoutCityAreaNullView;
  private View layoutEmptyMessageView;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // Binds against the window's decor view, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_city_area_null, "field 'layoutCityAreaNull' and method 'onClick'");
    target.layoutCityAreaNull = Utils.castView(view, R.id.layout_city_area_null, "field 'layoutCityAreaNull'", LinearLayout.class);
    layoutCityAreaNullView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap finishes
    // the screen and posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArea = null;
    target.layoutCityAreaNull = null;
    target.layoutEmptyMessage = null;
    target.progress = null;

    layoutCityAreaNullView.setOnClickListener(null);
    layoutCityAreaNullView = null;
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
  }
}
