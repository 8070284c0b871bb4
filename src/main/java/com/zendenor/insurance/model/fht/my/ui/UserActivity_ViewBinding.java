/*
 * Connects UserActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and routes taps on ten views to the activity's single onClick.
 * Those clickable views are also kept in this class so unbind can detach their listeners. A
 * missing view or one of the wrong type makes the lookup throw, so the layout and fields must stay
 * in step. unbind reverses the constructor and may run only once.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private UserActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. They are set
   * only in the constructor.
   */
  private View view2131755231;

  private View view2131755244;

  private View view2131755243;

  private View view2131755242;

  private View view2131755234;

  private View view2131755235;

  private View view2131755173;

  private View view2131755232;

  private View view2131755236;

  private View view2131755239;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Searching from the window's decor view covers the whole window hierarchy, not only the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports every member that
    // needed it.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onClick'");
    target.layoutUserInfo = Utils.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    view2131755231 = view;
    // DebouncingOnClickListener drops taps that arrive too soon after an accepted one, so a double
    // tap does not open a screen twice. doClick passes the tapped view on, and onClick switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two rows are bound as fields only; no listener is set on them.
    target.layoutCarManage = Utils.findRequiredViewAsType(source, R.id.layout_car_manage, "field 'layoutCarManage'", LinearLayout.class);
    target.layoutNameManage = Utils.findRequiredViewAsType(source, R.id.layout_name_manage, "field 'layoutNameManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_address_manage, "field 'layoutAddressManage' and method 'onClick'");
    target.layoutAddressManage = Utils.castView(view, R.id.layout_address_manage, "field 'layoutAddressManage'", LinearLayout.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_version_info, "field 'layoutVersionInfo' and method 'onClick'");
    target.layoutVersionInfo = Utils.castView(view, R.id.layout_version_info, "field 'layoutVersionInfo'", LinearLayout.class);
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onClick'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", LinearLayout.class);
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed, "field 'layoutFeed' and method 'onClick'");
    target.layoutFeed = Utils.castView(view, R.id.layout_feed, "field 'layoutFeed'", LinearLayout.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit_app, "field 'layoutExitApp' and method 'onClick'");
    target.layoutExitApp = Utils.castView(view, R.id.layout_exit_app, "field 'layoutExitApp'", LinearLayout.class);
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_info, "field 'layoutWechatInfo' and method 'onClick'");
    target.layoutWechatInfo = Utils.castView(view, R.id.layout_wechat_info, "field 'layoutWechatInfo'", LinearLayout.class);
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The policy and order rows have no field in the activity, so they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.layout_policy, "method 'onClick'");
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onClick'");
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title_other is not a field either and is found by searching the whole source view.
    view = Utils.findRequiredView(source, R.id.tv_title_other, "method 'onClick'");
    view2131755173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.layoutUserInfo = null;
    target.layoutCarManage = null;
    target.layoutNameManage = null;
    target.layoutAddressManage = null;
    target.tvVersionInfo = null;
    target.rlVersion = null;
    target.layoutVersionInfo = null;
    target.layoutAboutUs = null;
    target.layoutFeed = null;
    target.layoutExitApp = null;
    target.layoutWechatInfo = null;
    target.tvWechat = null;

    // Each listener captured the activity, so removing it stops taps from calling back into an
    // unbound activity.
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755173.setOnClickListener(null);
    view2131755173 = null;
  }
}
