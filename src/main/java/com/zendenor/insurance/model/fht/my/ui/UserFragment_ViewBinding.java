/*
 * Looks up views inside a given root view, stores them into UserFragment's fields, and wires click
 * listeners on fifteen of them. Each of those listeners forwards to the fragment's onClick, and
 * unbind later undoes all of this. The constructor does every lookup and all the wiring in one
 * pass, so the object is fully bound once built. unbind is the only other entry point and succeeds
 * once. The view fields held here are read only by unbind, and the target field doubles as the
 * bound or unbound flag.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and clicks. The constructor sets it and unbind sets it to
   * null, and unbind reads that null to detect a second call.
   */
  private UserFragment target;

  /**
   * Each field keeps a view that got a click listener, apart from the fragment's own fields. Four
   * of these views (award, commission notice, user name, order) are never stored on the fragment,
   * yet unbind still needs them to remove their listeners.
   */
  private View layoutUserInfoView;
  private View layoutAddressManageView;
  private View layoutVersionInfoView;
  private View layoutAboutUsView;
  private View layoutExitAppView;
  private View layoutWechatInfoView;
  private View layoutBankCardBindingView;
  private View layoutCommissionView;
  private View layoutTeamView;
  private View layoutStoreView;
  private View layoutPersonalStatisticsView;
  private View layoutAwardView;
  private View layoutCommissionNoticeView;
  private View layoutUserNameView;
  private View layoutOrderView;

  /**
   * Runs on the UI thread and expects source to be the inflated root holding every id used below.
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException carrying the quoted
   * description when an id is absent or the view has the wrong class. A layout that drops or
   * retypes one of these views therefore fails here at bind time, not later through a null field.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups with no listener: these views are only stored so the fragment can read or
    // change them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // A view that both fills a field and takes a click is fetched once untyped, then cast. The
    // same instance thus lands in the fragment field, in the local field used by unbind, and as
    // the listener's owner.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onClick'");
    target.layoutUserInfo = Utils.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    layoutUserInfoView = view;
    // Every listener passes the clicked view to the same target.onClick, so the fragment must tell
    // the views apart itself, for example by id. DebouncingOnClickListener drops clicks that
    // arrive before the re-enable posted by the previous click has run, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two layouts are stored but get no listener, so tapping them does not reach onClick
    // through this binding.
    target.layoutCarManage = Utils.findRequiredViewAsType(source, R.id.layout_car_manage, "field 'layoutCarManage'", LinearLayout.class);
    target.layoutNameManage = Utils.findRequiredViewAsType(source, R.id.layout_name_manage, "field 'layoutNameManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_address_manage, "field 'layoutAddressManage' and method 'onClick'");
    target.layoutAddressManage = Utils.castView(view, R.id.layout_address_manage, "field 'layoutAddressManage'", LinearLayout.class);
    layoutAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_version_info, "field 'layoutVersionInfo' and method 'onClick'");
    target.layoutVersionInfo = Utils.castView(view, R.id.layout_version_info, "field 'layoutVersionInfo'", LinearLayout.class);
    layoutVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onClick'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", LinearLayout.class);
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit_app, "field 'layoutExitApp' and method 'onClick'");
    target.layoutExitApp = Utils.castView(view, R.id.layout_exit_app, "field 'layoutExitApp'", LinearLayout.class);
    layoutExitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_info, "field 'layoutWechatInfo' and method 'onClick'");
    target.layoutWechatInfo = Utils.castView(view, R.id.layout_wechat_info, "field 'layoutWechatInfo'", LinearLayout.class);
    layoutWechatInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBandCardState = Utils.findRequiredViewAsType(source, R.id.tv_band_card_state, "field 'tvBandCardState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bank_card_binding, "field 'layoutBankCardBinding' and method 'onClick'");
    target.layoutBankCardBinding = Utils.castView(view, R.id.layout_bank_card_binding, "field 'layoutBankCardBinding'", LinearLayout.class);
    layoutBankCardBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_commission, "field 'layoutCommission' and method 'onClick'");
    target.layoutCommission = Utils.castView(view, R.id.layout_commission, "field 'layoutCommission'", LinearLayout.class);
    layoutCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team, "field 'layoutTeam' and method 'onClick'");
    target.layoutTeam = Utils.castView(view, R.id.layout_team, "field 'layoutTeam'", LinearLayout.class);
    layoutTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onClick'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
    layoutStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal_statistics, "field 'layoutPersonalStatistics' and method 'onClick'");
    target.layoutPersonalStatistics = Utils.castView(view, R.id.layout_personal_statistics, "field 'layoutPersonalStatistics'", LinearLayout.class);
    layoutPersonalStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on, views are looked up only to attach a listener. The description names just the
    // method, nothing is written into the fragment, and the view is kept only in the local field
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.layout_award, "method 'onClick'");
    layoutAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_commission_notice, "method 'onClick'");
    layoutCommissionNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onClick'");
    layoutUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onClick'");
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Call once, on the UI thread, when the fragment's views go away. target is read and cleared
   * first, so a second call throws IllegalStateException before it touches the listener fields,
   * which are already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each fragment field the constructor filled, so the fragment stops holding the old
    // view tree. Fragment code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.toolbarCenterTitle = null;
    target.tvUserName = null;
    target.layoutUserInfo = null;
    target.layoutCarManage = null;
    target.layoutNameManage = null;
    target.layoutAddressManage = null;
    target.tvVersionInfo = null;
    target.rlVersion = null;
    target.layoutVersionInfo = null;
    target.layoutAboutUs = null;
    target.layoutExitApp = null;
    target.layoutWechatInfo = null;
    target.tvBandCardState = null;
    target.layoutBankCardBinding = null;
    target.tvWechat = null;
    target.layoutCommission = null;
    target.layoutTeam = null;
    target.layoutStore = null;
    target.layoutPersonalStatistics = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment. The local reference is dropped afterwards. This covers all fifteen
    // clickable views, including the four never stored on the fragment.
    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
    layoutAddressManageView.setOnClickListener(null);
    layoutAddressManageView = null;
    layoutVersionInfoView.setOnClickListener(null);
    layoutVersionInfoView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutExitAppView.setOnClickListener(null);
    layoutExitAppView = null;
    layoutWechatInfoView.setOnClickListener(null);
    layoutWechatInfoView = null;
    layoutBankCardBindingView.setOnClickListener(null);
    layoutBankCardBindingView = null;
    layoutCommissionView.setOnClickListener(null);
    layoutCommissionView = null;
    layoutTeamView.setOnClickListener(null);
    layoutTeamView = null;
    layoutStoreView.setOnClickListener(null);
    layoutStoreView = null;
    layoutPersonalStatisticsView.setOnClickListener(null);
    layoutPersonalStatisticsView = null;
    layoutAwardView.setOnClickListener(null);
    layoutAwardView = null;
    layoutCommissionNoticeView.setOnClickListener(null);
    layoutCommissionNoticeView = null;
    layoutUserNameView.setOnClickListener(null);
    layoutUserNameView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
  }
}
