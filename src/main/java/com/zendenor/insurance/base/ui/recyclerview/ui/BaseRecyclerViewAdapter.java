package com.zendenor.insurance.base.ui.recyclerview.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: keeps the rows' data in a list; every change of the list refreshes the rows.
 *
 * @param <T>  row data
 * @param <VH> view holder of the subclass
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> list = new ArrayList<>();

    public BaseRecyclerViewAdapter() {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * @return the row data at position, or null when there is no such row
     */
    public T get(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * The adapter's own list (not a copy).
     */
    public List<T> getList() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public void add(T data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Appends the items of data (the list itself is not kept); null adds nothing.
     */
    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
}
