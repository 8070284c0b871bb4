package com.zendenor.insurance.base.ui.recyclerview.touch;

/**
 * 列表拖动/侧滑回调, implemented by the adapter that BaseRecycleItemTouchHelperCallback drives.
 */
public interface BaseRecycleItemTouchHelperAdapter {

    /**
     * A row was dragged from fromPosition to toPosition.
     *
     * @return true when the adapter moved the row
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away.
     */
    void onItemDismiss(int position);
}
