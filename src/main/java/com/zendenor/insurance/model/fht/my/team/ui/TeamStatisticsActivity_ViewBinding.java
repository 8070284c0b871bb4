/*
 * Wires TeamStatisticsActivity's pager, tabs, buttons and header text from a source view and
 * routes refresh and back clicks to onViewClicked. unbind clears every field and detaches both
 * listeners.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class TeamStatisticsActivity_ViewBinding implements Unbinder {
  private TeamStatisticsActivity target;

  private View refreshIconView;

  private View backIconView;

  @UiThread
  public TeamStatisticsActivity_ViewBinding(TeamStatisticsActivity target) {
    // The single-argument form uses the window's decor view as the root, so the lookups search the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamStatisticsActivity_ViewBinding(final TeamStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    // Kept only so unbind can remove the click listener it set.
    refreshIconView = view;
    // Debouncing filters rapid repeat taps, so a double tap on refresh posts one event instead of
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    backIconView = view;
    // Back and refresh share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatisticsActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.tvUser = null;

    // Removing the listeners keeps the buttons from calling into the activity after unbind.
    refreshIconView.setOnClickListener(null);
    refreshIconView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
