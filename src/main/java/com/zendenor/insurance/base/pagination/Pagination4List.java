/*
 * Pages an in-memory list, using its size as the record count. getCurrentList cuts the current
 * page out of the stored list as a subList view.
 */
package com.zendenor.insurance.base.pagination;

import java.util.List;

/**
 * list类型的分页
 */

public class Pagination4List<T> extends AbstractPagination {
    private List<T> list;
    private List<T> currentList;

    public Pagination4List(List<T> list, int pageSize) {
        super(list == null ? 0 : list.size(), pageSize);
        this.list = list;
    }

    public List<T> getCurrentList() {
        int totalRecordCount = getCount();
        // An empty or null list is returned as given, so callers can receive null here.
        if (totalRecordCount == 0) {
            return list;
        }

        int pageCount = getPageCount();
        // initList does not move currentPage, so it can exceed pageCount; min caps it. With 25
        // items at size 10, page 3 yields items 20 to 24 and page 2 yields 10 to 19.
        int currentPage = Math.min(getCurrentPage(), pageCount);
        int pageSize = getPageSize();
        int count = getCount();
        if (currentPage == pageCount) {
            currentList = list.subList((currentPage - 1) * pageSize, count);
        } else {
            currentList = list.subList((currentPage - 1) * pageSize, currentPage * pageSize);
        }
        return currentList;
    }

    public void initList(List<T> list) {
        super.setCount(list == null ? 0 : list.size());
        this.list = list;
    }

    public List<T> getInitList() {
        return list;
    }
}
