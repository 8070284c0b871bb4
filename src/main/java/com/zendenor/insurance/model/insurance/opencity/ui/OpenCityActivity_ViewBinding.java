/*
 * Connects OpenCityActivity's annotated view fields to views found in a layout and routes clicks
 * on the empty and error layouts to its onClick. The two clickable views are kept in fields so
 * unbind can detach their listeners; unbind clears every reference and may run only once.
 */
package com.zendenor.insurance.model.insurance.opencity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class OpenCityActivity_ViewBinding implements Unbinder {
  private OpenCityActivity target;

  private View view2131690153;

  private View view2131690154;

  @UiThread
  public OpenCityActivity_ViewBinding(OpenCityActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCityActivity_ViewBinding(final OpenCityActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls look up each view by id and cast it; the description string names the
    // field in the failure message when the view is missing.
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131690153 = view;
    // The debounced listener drops rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCityActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCity = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;
    target.progress = null;

    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}
