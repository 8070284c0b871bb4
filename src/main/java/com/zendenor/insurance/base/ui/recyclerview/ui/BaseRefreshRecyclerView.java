package com.zendenor.insurance.base.ui.recyclerview.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zendenor.insurance.R;

/**
 * 下拉刷新列表: a RecyclerView (vertical LinearLayoutManager) inside a SwipeRefreshLayout.
 * Pulling down calls the OnRefreshListener; setRefreshing shows or hides the spinner.
 */
public class BaseRefreshRecyclerView extends FrameLayout {

    /**
     * 下拉刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final SwipeRefreshLayout swipeView;
    private final RecyclerView refreshableView;

    public BaseRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeView = new SwipeRefreshLayout(context);
        swipeView.setId(R.id.base_refresh_swipe);
        swipeView.setColorSchemeResources(R.color.text_bg_blue, R.color.accent);

        refreshableView = new RecyclerView(context);
        refreshableView.setId(R.id.base_refresh_recycler);
        refreshableView.setLayoutManager(new LinearLayoutManager(context));

        swipeView.addView(refreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With a height that is not fixed (wrap_content, or inside a scrolling page) the view is as
     * tall as the list's rows; SwipeRefreshLayout by itself would take all or nothing.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding, LayoutParams.MATCH_PARENT);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding),
                MeasureSpec.getMode(heightMeasureSpec));
        refreshableView.measure(childWidthSpec, childHeightSpec);
        int height = refreshableView.getMeasuredHeight() + verticalPadding;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 列表
     */
    public RecyclerView getRefreshableView() {
        return refreshableView;
    }

    /**
     * 下拉刷新控件; e.g. setEnabled(false) switches the pull off.
     */
    public SwipeRefreshLayout getSwipeView() {
        return swipeView;
    }

    public void setRefreshing(boolean refreshing) {
        swipeView.setRefreshing(refreshing);
    }

    /**
     * @param listener called when the user pulls the list down; null removes it
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            swipeView.setOnRefreshListener(null);
            return;
        }
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
