/*
 * Adapter that shows TeamAward records as rows with business premium, commission, and head count,
 * premium and commission for two further levels. Its inner ViewHolder inflates the row through the
 * adapter's inflater and finds its own text views. onBindViewHolder copies one record into those
 * views and stores it on the holder. TeamAwardMonthFragment fills the adapter with a single record
 * per load.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;

public class TeamAwardMonthListAdapter extends BaseRecyclerViewAdapter<TeamAward, TeamAwardMonthListAdapter.ViewHolder> {

  private final Context context;

  private final LayoutInflater inflater;


  public TeamAwardMonthListAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses one layout, whatever the viewType.
    return new ViewHolder(R.layout.activity_my_team_award_month_list_item, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // get(position) comes from the base adapter. The record is kept on the holder for its click
    // handler.
    TeamAward infoData = this.get(position);
    holder.infoData = infoData;

    // Values are written with String.valueOf, with no resource pattern.
    holder.tvPremium.setText(String.valueOf(infoData.getBusinessPremium()));
    holder.tvMoney.setText(String.valueOf(infoData.getCommission()));

    holder.tvPeople1.setText(String.valueOf(infoData.getTwoLevelNum()));
    holder.tvPremium1.setText(String.valueOf(infoData.getTwoLevelBusinessPremium()));
    holder.tvMoney1.setText(String.valueOf(infoData.getTwoLevelCommission()));
    holder.tvPeople2.setText(String.valueOf(infoData.getThreeLevelNum()));
    holder.tvPremium2.setText(String.valueOf(infoData.getThreeLevelBusinessPremium()));
    holder.tvMoney2.setText(String.valueOf(infoData.getThreeLevelCommission()));
  }


  /**
   * An inner class rather than a static one, because its constructor uses the adapter's inflater.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Field initializers run after super(...) returns, so itemView already holds the inflated row
     * when these lookups run.
     */
    private final TextView tvLevel = itemView.findViewById(R.id.tv_level);

    private final TextView tvPeople = itemView.findViewById(R.id.tv_people);

    private final TextView tvPremium = itemView.findViewById(R.id.tv_premium);

    private final TextView tvMoney = itemView.findViewById(R.id.tv_money);

    private final TextView tvLevel1 = itemView.findViewById(R.id.tv_level_1);

    private final TextView tvPeople1 = itemView.findViewById(R.id.tv_people_1);

    private final TextView tvPremium1 = itemView.findViewById(R.id.tv_premium_1);

    private final TextView tvMoney1 = itemView.findViewById(R.id.tv_money_1);

    private final TextView tvLevel2 = itemView.findViewById(R.id.tv_level_2);

    private final TextView tvPeople2 = itemView.findViewById(R.id.tv_people_2);

    private final TextView tvPremium2 = itemView.findViewById(R.id.tv_premium_2);

    private final TextView tvMoney2 = itemView.findViewById(R.id.tv_money_2);


    TeamAward infoData;


    public ViewHolder(@LayoutRes int res, ViewGroup parent) {
      // Inflated against parent to get layout params but not attached, because RecyclerView
      // attaches the row itself.
      super(inflater.inflate(res, parent, false));
    }


    @Override
    public void onClick(View v) {
      if (this.infoData == null) {
        return;
      }

    }
  }

  /**
   * The cast requires the context passed to the constructor to be an Activity.
   */
  private void showMsg(String msg) {
    Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
  }

}
