/*
 * Stand-in for me.yokeyword.indexablerv.IndexableLayout (IndexableRecyclerView), written from this
 * app's callers (OpenCityActivity, CityActivity, ContactsActivity, ProvinceSampleActivity): a
 * RecyclerView showing the header groups and then the letter groups of an IndexableAdapter, with
 * a letter bar at the right edge that scrolls to a group when tapped.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 字母索引列表
 */
public class IndexableLayout extends FrameLayout {
    /**
     * setCompareMode 的值: 只按首字母分组, 组内保持传入顺序
     */
    static final int COMPARE_LETTER_ONLY = 2;

    private static final long OVERLAY_SHOW_MS = 600;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<EntityWrapper<?>> rows = new ArrayList<>();
    private final List<SimpleHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    private boolean overlayEnabled;
    int compareMode;

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(GONE);
        }
    };

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setVisibility(GONE);
        int overlaySize = dp(72);
        addView(overlay, new LayoutParams(overlaySize, overlaySize, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        refresh();
    }

    /**
     * 头部组按加入的先后排在字母组之前
     */
    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> headerAdapter) {
        headerAdapter.layout = this;
        headerAdapters.add(headerAdapter);
        refresh();
    }

    /**
     * 组内排序: 2 只按首字母分组, 组内保持传入顺序; 其他值在组内再按拼音首字母串排序.
     * 在 setDatas 之前设置.
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
    }

    /**
     * 点索引栏时在中间以此颜色的圆角方块显示所选的字
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        // Draws the letter as a rounded square in the middle of the list, shown after a tap and
        // hidden 600 ms later. The library's Material Design overlay is a bubble beside the index
        // bar that stays while the bar is touched.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(8));
        overlay.setBackground(background);
        overlayEnabled = true;
    }

    /**
     * 由头部组和适配器的分组重建显示的行和索引栏
     */
    void refresh() {
        rows.clear();
        Map<String, Integer> indexPositions = new LinkedHashMap<>();
        for (SimpleHeaderAdapter<?> header : headerAdapters) {
            if (header.datas == null || header.datas.isEmpty()) {
                continue;
            }
            if (!indexPositions.containsKey(header.index)) {
                indexPositions.put(header.index, rows.size());
            }
            rows.add(new EntityWrapper<Object>(EntityWrapper.TYPE_TITLE, header.index, header.indexTitle, null, null, -1));
            for (int i = 0; i < header.datas.size(); i++) {
                rows.add(new EntityWrapper<Object>(EntityWrapper.TYPE_CONTENT, header.index, header.indexTitle,
                        null, header.datas.get(i), i));
            }
        }
        if (adapter != null) {
            for (EntityWrapper<?> row : adapter.rows()) {
                if (row.type == EntityWrapper.TYPE_TITLE && !indexPositions.containsKey(row.index)) {
                    indexPositions.put(row.index, rows.size());
                }
                rows.add(row);
            }
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar(indexPositions);
    }

    private void buildIndexBar(Map<String, Integer> indexPositions) {
        indexBar.removeAllViews();
        for (final Map.Entry<String, Integer> entry : indexPositions.entrySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(entry.getKey());
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letter.setTextColor(Color.GRAY);
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(dp(6), dp(1), dp(6), dp(1));
            // Jumps only on a single tap on a letter. The library's index bar tracks touches, so
            // dragging along it moves through the groups, which this stub does not do.
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToRow(entry.getValue());
                    showOverlay(entry.getKey());
                }
            });
            indexBar.addView(letter);
        }
        indexBar.setVisibility(indexPositions.isEmpty() ? GONE : VISIBLE);
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private void showOverlay(String index) {
        if (!overlayEnabled) {
            return;
        }
        overlay.setText(index);
        overlay.setVisibility(VISIBLE);
        removeCallbacks(hideOverlay);
        postDelayed(hideOverlay, OVERLAY_SHOW_MS);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 把行交给 IndexableAdapter 创建/绑定, 条目点击交给它的监听器
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EntityWrapper<?> row = rows.get(position);
                    adapter.dispatchItemClick(v, row.originalPosition, position, row.data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<?> row = rows.get(position);
            if (row.type == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.indexTitle);
            } else {
                adapter.bindContent(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }
}
