/*
 * Connects UserInfoEditActivity's fields to the views in its layout and routes clicks on the
 * birthday, city and submit views to onViewClicked. The constructor looks each view up by id,
 * failing if a required view is absent or of the wrong type, and keeps the three clickable views
 * so unbind can detach their listeners. unbind clears every field and listener and may run only
 * once.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131690069;

  private View view2131690071;

  private View view2131689927;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
    // Looked up as a plain View first so the same instance can be cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.et_birthday_date, "field 'etBirthdayDate' and method 'onViewClicked'");
    target.etBirthdayDate = Utils.castView(view, R.id.et_birthday_date, "field 'etBirthdayDate'", MaterialEditText.class);
    view2131690069 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", MaterialEditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", MaterialEditText.class);
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", MaterialEditText.class);
    target.acsSex = Utils.findRequiredViewAsType(source, R.id.acs_sex, "field 'acsSex'", AppCompatSpinner.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBirthdayDate = null;
    target.etQq = null;
    target.etIdCardNo = null;
    target.etCity = null;
    target.etAddress = null;
    target.acsSex = null;
    target.progress = null;
    target.btnEdit = null;

    // Removing the listeners stops these views from holding the activity through onViewClicked.
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
  }
}
