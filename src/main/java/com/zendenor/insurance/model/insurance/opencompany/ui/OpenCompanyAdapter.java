/*
 * A recycler adapter that shows each company's name, English name and logo, with single-choice
 * selection stored in each item's selected flag. Tapping a row clears every flag, marks the tapped
 * company, redraws the list and posts a DATA event carrying that company on the default EventBus.
 * resetData clears the flags without posting. Items come from the base adapter's list, which the
 * activity fills.
 */
package com.zendenor.insurance.model.insurance.opencompany.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.opencompany.mgr.OpenCompanyEvent;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenCompanyAdapter extends BaseRecyclerViewAdapter<OpenCompany,
        OpenCompanyAdapter.ViewHolder> {

    /**
     * Created once from the context and used by every ViewHolder to inflate its row.
     */
    private final LayoutInflater inflater;
    private Context context;

    public OpenCompanyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns without redrawing when there is nothing to reset. Otherwise it unselects every
     * company, then redraws every row.
     */
    public void resetData() {

        List<OpenCompany> companyList = getList();

        if (companyList == null || companyList.size() == 0)
            return;

        for (OpenCompany company : companyList) {
            company.setSelected(false);
        }


        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(R.layout.activity_company_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OpenCompany openCompany = get(position);
        // The holder's company is replaced on every bind, so a click on a recycled row refers to
        // the company it currently shows.
        holder.company = openCompany;

        holder.tvCompanyName.setText(openCompany.getCompanyName());
        holder.tvCompanyOpen.setText(openCompany.getInsuranceCompanyEnglishName());

        // Both branches set a background because row views are recycled. Without the else branch,
        // a reused row would keep the selected look of an earlier company.
        if (openCompany.isSelected()) {
            holder.layoutItem.setBackgroundResource(R.drawable.bg_btn_company_pressed_shape);
        } else {
            holder.layoutItem.setBackgroundResource(R.drawable.bg_btn_company_normal_shape);

        }

        ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/" + openCompany.getLogo(),
                R.drawable.bg_image_loader_news_place_holder,
                holder.ivLogo);

    }

    /**
     * Caches the row's views and acts as the row's click listener. Clicks are then matched by view
     * id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivLogo;
        private final TextView tvCompanyName;
        private final TextView tvCompanyOpen;
        private final ImageView ivDefault;
        private final RelativeLayout layoutItem;
        OpenCompany company;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));

            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvCompanyOpen = itemView.findViewById(R.id.tv_company_open);
            ivDefault = itemView.findViewById(R.id.iv_default);
            layoutItem = itemView.findViewById(R.id.layout_item);

            // Only the row container is given this listener. ivDefault is looked up but gets no
            // click handling here.
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A tap that arrives before the first bind has no company to select.
            if (company == null)
                return;


            switch (v.getId()) {

                case R.id.layout_item:


                    List<OpenCompany> companyList = getList();
                    // The loop variable shadows the holder's company field. Inside the loop it
                    // names each list item; after the loop, company again means the company bound
                    // to this row.
                    for (OpenCompany company : companyList) {
                        company.setSelected(false);
                    }

                    // The mark is set after the clearing loop, so only this company stays
                    // selected.
                    company.setSelected(true);
                    // Every row is redrawn, not just this one, so the previously selected row also
                    // returns to the normal background.
                    notifyDataSetChanged();

                    // The event carries the same object that sits in the adapter's list, already
                    // marked as selected.
                    EventBus.getDefault().post(new OpenCompanyEvent(OpenCompanyEvent.Action.DATA, company));

                    break;

                default:
                    break;


            }
        }
    }

}
