/*
 * Auto-rotating banner strip: setData fills a ViewPager through HomeBannerAdapter and builds one
 * indicator image per banner, then a Handler ticks every 3 seconds to move to the next page. The
 * timer posts only a single tick. Rotation continues because the page-change listener calls start
 * again once scrolling goes idle, and the same listener keeps mImageIndex and the indicators in
 * step with swipes. Touches pause the timer and lifting the finger resumes it.
 */
package com.zendenor.insurance.model.home.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.RatioImageView;
import com.zendenor.insurance.model.home.vo.HomeBanner;

import java.util.List;

public class HomeBannerView extends LinearLayout {

    private HomeBannerAdapter advertisementViewAdapter;
    private ViewPager advertisementPager;
    private RatioImageView mImageView;

    private Context mContext;
    private ImageView[] mImageViews; // 指示器图
    private int mImageIndex = 0; // 当前图片的索引号

    private LinearLayout indicatorGroup;

    /**
     * Only this constructor inflates the layout and looks up the pager and indicator row; the
     * one-argument constructor leaves them unset.
     */
    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_advertisement, this);

        advertisementPager = findViewById(R.id.advertisement_page);
        advertisementPager
                .addOnPageChangeListener(new AdvertisementPagerChangeListener());
        indicatorGroup = findViewById(R.id.indicator_ll);
        advertisementPager.setOnTouchListener(advertisementImgOnTouchListener);
    }

    public HomeBannerView(Context context) {
        super(context);
    }

    public void setDefaultResource(int resourceId) {
        advertisementPager.setBackgroundResource(resourceId);
    }

    /**
     * 设置广告图片数据
     *
     * @param list
     */
    public void setData(List<HomeBanner> list, boolean isShow) {
        advertisementPager.removeAllViews();
        indicatorGroup.removeAllViews();

        int size = list.size();
        // Indicators are rebuilt on each call, with the first drawn red as the selected page and
        // the rest drawn white.
        mImageViews = new ImageView[size];

        for (int i = 0; i < size; i++) {
            mImageView = new RatioImageView(mContext);
            mImageView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mImageViews[i] = mImageView;

            if (i == 0) {
                mImageViews[i].setImageResource(R.drawable.ic_minus_red);
            } else {
                mImageViews[i].setImageResource(R.drawable.ic_minus_white);

            }

            // When isShow is false the indicators are still built and updated by onPageSelected,
            // but they are never added to the layout.
            if (isShow) {
                indicatorGroup.addView(mImageViews[i]);
            }
        }

        advertisementViewAdapter = new HomeBannerAdapter(mContext, list);
        advertisementPager.setAdapter(advertisementViewAdapter);

        start();
    }

    /**
     * 开始轮播图切换
     */
    public void start() {
        // Removing any pending tick first keeps at most one queued, however often start is called
        // from setData, touch and scroll-idle events.
        stop();
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    /**
     * 暂停轮播图切换
     */
    public void stop() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private View.OnTouchListener advertisementImgOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch other than ACTION_UP or ACTION_CANCEL pauses rotation, and lifting the
            // finger or a cancelled gesture restarts the 3 s delay. Returning false lets the pager
            // still handle the gesture.
            if (event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL) {
                stop();
            } else {
                start();
            }
            return false;
        }

    };

    /**
     * 每隔固定时间切换广告栏图片
     */
    private Handler mHandler = new Handler();

    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews != null) {
                // Pre-increment then wrap: with three banners, index 2 becomes 3, equals the
                // length and resets to 0, so the pager returns to the first page.
                if (++mImageIndex == mImageViews.length) {
                    mImageIndex = 0;
                }
                advertisementPager.setCurrentItem(mImageIndex);
            }
        }

    };

    /**
     * 轮播图页面切换监听
     */
    private final class AdvertisementPagerChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int index) {
            // State 0 is ViewPager's idle state, reached after a swipe or a timer-driven move
            // settles; restarting here is what schedules the next 3 s tick.
            if (index == 0) {
                start();
            }
        }

        @Override
        public void onPageSelected(int index) {
            // Storing the selected page lets the next tick continue from wherever the user swiped,
            // not from the timer's last position.
            mImageIndex = index;
            mImageViews[index].setImageResource(R.drawable.ic_minus_red);
            for (int i = 0; i < mImageViews.length; i++) {
                if (index != i) {
                    mImageViews[i]
                            .setImageResource(R.drawable.ic_minus_white);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }
}
