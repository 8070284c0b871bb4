/*
 * Assigns the three text views of a history list row to the holder's fields, taking them from the
 * row view. unbind clears them again and throws if it is called a second time.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class TeamAwardHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamAwardHistoryListAdapter.ViewHolder target;

  @UiThread
  public TeamAwardHistoryListAdapter$ViewHolder_ViewBinding(TeamAwardHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if that view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeamPremium = Utils.findRequiredViewAsType(source, R.id.tv_team_premium, "field 'tvTeamPremium'", TextView.class);
    target.tvTeamCommission = Utils.findRequiredViewAsType(source, R.id.tv_team_commission, "field 'tvTeamCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAwardHistoryListAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, which is how a repeated unbind is
    // detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTeamPremium = null;
    target.tvTeamCommission = null;
  }
}
