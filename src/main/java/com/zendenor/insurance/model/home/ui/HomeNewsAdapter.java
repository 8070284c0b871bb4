/*
 * RecyclerView adapter for the hot-news list: each row shows a news image and its summary, and
 * tapping the row opens the item's newsUrl in the in-app web view. onBindViewHolder stores the
 * bound HomeNews on the holder, and the holder's click handler reads it back. The click therefore
 * always follows whatever item the row currently shows.
 */
package com.zendenor.insurance.model.home.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.home.vo.HomeNews;

/**
 * @name 热点新闻
 */
public class HomeNewsAdapter extends BaseRecyclerViewAdapter<HomeNews, HomeNewsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;

    public HomeNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeNewsAdapter.ViewHolder(R.layout.activity_hot_new_list_item, parent);
    }

    @Override
    public void onBindViewHolder(HomeNewsAdapter.ViewHolder holder, int position) {
        // get is inherited from BaseRecyclerViewAdapter and supplies the item for this row.
        HomeNews hotNews = get(position);
        holder.hotNews = hotNews;
        String newsDes = hotNews.getSummary();
        String imgUrl = hotNews.getImgUrl();

        // An empty URL shows the placeholder directly; items from Json2HomeNews always carry the
        // ims root prefix, so they take the loader branch.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtil.getInstance().loadImage(imgUrl, R.drawable.bg_image_loader_news_place_holder, holder.ivNewsImg);
        } else {
            holder.ivNewsImg.setImageResource(R.drawable.bg_image_loader_news_place_holder);
        }

        holder.tvNewsDes.setText(newsDes);
    }

    /**
     * The class is inner, not static, so it can use the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivNewsImg;
        private final TextView tvNewsDes;
        private final LinearLayout layoutNews;
        HomeNews hotNews;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));
            ivNewsImg = itemView.findViewById(R.id.iv_news_img);
            tvNewsDes = itemView.findViewById(R.id.subtitle);
            layoutNews = itemView.findViewById(R.id.layout_news);
            // Only the row container gets the click listener, which is why onClick handles just
            // layout_news.
            layoutNews.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet ignores taps.
            if (hotNews == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.layout_news:
                    String contentUrl = hotNews.getNewsUrl();
                    // An empty URL opens nothing.
                    if (TextUtils.isEmpty(contentUrl)) {
                        return;
                    }
                    UrlUtils.openWithWebViewActivity(Uri.parse(contentUrl), context);
                    break;
            }

        }
    }
}
