/*
 * Pager adapter that shows one image per HomeBanner and reuses image views across pages. Pages
 * leaving the pager are parked in a cache by destroyItem and handed back out by instantiateItem.
 * Each time a view is handed out its image and click target are bound again, so a reused view
 * never keeps the previous banner. A tap opens the banner's newsUrl in the in-app web view, or
 * does nothing when that URL is empty.
 */
package com.zendenor.insurance.model.home.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.RatioImageView;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.home.vo.HomeBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<HomeBanner> mHorizontalBannerAdInfoList = new ArrayList<>();
    /**
     * Views removed by destroyItem wait here until instantiateItem takes them from the front; the
     * cache only grows as pages are destroyed.
     */
    private ArrayList<ImageView> mImageViewCacheList;

    public HomeBannerAdapter(Context context, List<HomeBanner> horizontalBannerAdInfoList) {
        mContext = context;
        mHorizontalBannerAdInfoList = horizontalBannerAdInfoList;
        mImageViewCacheList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mHorizontalBannerAdInfoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        ImageView imageView = null;
        // A fresh RatioImageView is built only when no destroyed view is waiting to be reused.
        if (mImageViewCacheList.isEmpty()) {
            imageView = new RatioImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = mImageViewCacheList.remove(0);
        }

        // 设置图片点击监听
        final HomeBanner homeBanner = mHorizontalBannerAdInfoList.get(position);

        ImageLoaderUtil.getInstance().loadImage(homeBanner.getImgUrl(), R.drawable.ic_img_default_horizontal_banner_view_page_bg, imageView);

        // The listener is replaced on every bind, so it always captures the banner of the current
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String ad_content_url = homeBanner.getNewsUrl();
                if (TextUtils.isEmpty(ad_content_url)) {
                    return;
                }
                UrlUtils.openWithWebViewActivity(Uri.parse(ad_content_url), mContext);
            }
        });

        view.setTag(R.id.glide_id_tag);

        view.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ImageView imageView = (ImageView) object;
        view.removeView(imageView);
        mImageViewCacheList.add(imageView);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the added view itself as the
        // page key.
        return view == obj;
    }
}
