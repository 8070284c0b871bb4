/*
 * Shows commission notices in a RecyclerView, giving each row a fixed title from resources plus
 * the notice's enterprise name and creation time. onBindViewHolder stores the bound notice on the
 * holder, and the holder's click handler reads it back. Tapping the info area or the view button
 * either starts a re-login when no user is logged in, or opens the notice in a web view activity.
 * The page address carries the notice id and the logged-in user's grade type. Items come from the
 * base adapter's get(position).
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.fht.my.commission.vo.CommissionNotice;

/**
 * 佣金通知列表
 */
public class CommissionNoticeAdapter extends BaseRecyclerViewAdapter<CommissionNotice, CommissionNoticeAdapter.ViewHolder> {
  private final Context context;
  /**
   * Created once from the constructor's context and reused by every ViewHolder to inflate rows.
   */
  private final LayoutInflater inflater;

  public CommissionNoticeAdapter(Context ctx) {
    this.context = ctx;
    this.inflater = LayoutInflater.from(ctx);
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // viewType is ignored, so every row uses the same item layout.
    return new ViewHolder(R.layout.activity_commission_notice_list_item, parent);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    CommissionNotice infoData = this.get(position);
    // The holder keeps the bound notice so that a later click acts on the row's current item, not
    // the one it showed when it was created.
    holder.infoData = infoData;
    holder.tvName.setText(this.context.getText(R.string.commission_notice_item_title));
    holder.tvCompany.setText(infoData.getEnterpriseName());
    holder.tvTime.setText(infoData.getCreateTime());
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView tvName;
    private final TextView tvCompany;
    private final TextView tvTime;
    private final TextView tvRemark;
    private final RelativeLayout layoutInfo;
    private final Button btnView;
    /**
     * Null until the first bind; onClick does nothing while it is null.
     */
    CommissionNotice infoData;

    public ViewHolder(@LayoutRes final int itemLayout, final ViewGroup parent) {
      // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
      // only so the row's layout parameters are resolved.
      super(CommissionNoticeAdapter.this.inflater.inflate(itemLayout, parent, false));

      this.tvName = itemView.findViewById(R.id.tv_name);
      this.tvCompany = itemView.findViewById(R.id.tv_company);

      this.tvTime = itemView.findViewById(R.id.tv_time);
      this.tvRemark = itemView.findViewById(R.id.tv_remark);
      this.layoutInfo = itemView.findViewById(R.id.layout_info);
      this.btnView = itemView.findViewById(R.id.btn_view);
      // Both the button and the info area send clicks to this holder, and onClick handles the two
      // ids the same way.
      this.btnView.setOnClickListener(this);
      this.layoutInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (this.infoData == null) {
        return;
      }
      switch (view.getId()) {
        case R.id.layout_info:
        case R.id.btn_view:
          // With no logged-in user, the app re-logs in instead of opening the page, because the
          // page address needs the user's grade type.
          if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
          } else {
            UrlUtils.openWithWebViewActivity(Uri.parse("https://app.example/manager/announcement/showAnnouncement?id="
                    + this.infoData.getId() + "&gradeType=" + FhtLoginHelper.INSTANCE.getFhtUserInfo().getGradeType()), context);
          }
          break;
      }
    }
  }

}
