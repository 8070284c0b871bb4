/*
 * Shows the violation help screen with the toolbar hidden and closes the screen when the close
 * icon is tapped. ButterKnife.bind must follow setContentView so that the icon exists when its
 * click is wired.
 */
package com.zendenor.insurance.model.insurance.help;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.utils.ViewUtils;

public class ViolationHelpActivity extends BaseActivity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_violation_help);
    ButterKnife.bind(this);
    setupToolbar();
  }

  void setupToolbar() {
    ViewUtils.setVisibleOrGone(getToolbar(), false);
  }

  @OnClick(R.id.iv_close) public void onClick() {
    finish();
  }
}
