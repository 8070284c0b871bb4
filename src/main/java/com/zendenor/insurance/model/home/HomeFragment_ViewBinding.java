/*
 * Connects HomeFragment's fields to the views in an inflated layout and routes ten views' clicks
 * to target.onViewClicked. The constructor finds each view in source by id, assigns the typed
 * fields on target, keeps each clickable view in a view-numbered field and attaches a debouncing
 * listener to it. unbind reverses all of this: it clears target's fields, detaches every listener
 * and drops the kept views. It must run on the UI thread after the layout is inflated, and unbind
 * may be called only once.
 */
package com.zendenor.insurance.model.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.model.home.ui.HomeBannerView;

/**
 * Binds HomeFragment's views and sends the clicks of its @OnClick ids to target.onViewClicked.
 * Written by hand in the shape of the generated bindings; the numeric ids of @OnClick are pinned to
 * their R.id names in res/values/public.xml.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what makes a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Holds the btn_quote view so that unbind can detach its listener. Each following view-numbered
   * field does the same for one clickable view: et_name, et_area, the six cards, and iv_scan_qr.
   */
  private View view2131689771;

  private View view2131689769;

  private View view2131689770;

  private View view2131689772;

  private View view2131689773;

  private View view2131689774;

  private View view2131689775;

  private View view2131689776;

  private View view2131689777;

  private View view2131689766;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, and the description string
   * names the field or method that needed it. So a layout that lacks any of these ids fails here
   * rather than later on a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It is needed because the same View object becomes both the
    // typed field and the listener's holder.
    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.btnEnergyGo = Utils.findRequiredViewAsType(source, R.id.btn_energy_go, "field 'btnEnergyGo'", Button.class);
    target.scrollviewNested = Utils.findRequiredViewAsType(source, R.id.scrollview_nested, "field 'scrollviewNested'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.inputViewCar = Utils.findRequiredViewAsType(source, R.id.input_view_car, "field 'inputViewCar'", InputView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.horizontalBannerView = Utils.findRequiredViewAsType(source, R.id.horizontal_banner_view, "field 'horizontalBannerView'", HomeBannerView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    // Clickable views that also have a field are found once without a type and then cast, so the
    // field and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.btn_quote, "field 'btnQuote' and method 'onViewClicked'");
    target.btnQuote = Utils.castView(view, R.id.btn_quote, "field 'btnQuote'", Button.class);
    view2131689771 = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession. Every
    // listener passes the clicked view p0 to the same onViewClicked, so only p0 tells the ten
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", MaterialEditText.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onViewClicked'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cards and iv_scan_qr have no field on target. This binding keeps them only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.card_premium_staging, "method 'onViewClicked'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_millions_insurance, "method 'onViewClicked'");
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_family_insurance, "method 'onViewClicked'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_accident_insurance, "method 'onViewClicked'");
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_freight_insurance, "method 'onViewClicked'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_medical, "method 'onViewClicked'");
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_qr, "method 'onViewClicked'");
    view2131689766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first and throws on a second call, so nothing below runs twice on an
   * already-cleared binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so they are not held after the view
    // hierarchy is gone.
    target.appBar = null;
    target.btnQuote = null;
    target.btnEnergyGo = null;
    target.scrollviewNested = null;
    target.toolbar = null;
    target.toolbarCenterTitle = null;
    target.toolbarLayout = null;
    target.inputViewCar = null;
    target.loading = null;
    target.etName = null;
    target.horizontalBannerView = null;
    target.etArea = null;
    target.layoutName = null;

    // Each of the ten fields is non-null here, because the constructor set all of them or threw.
    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
  }
}
