/*
 * Keeps the page arithmetic for a record set: the total record count and the page size determine
 * pageCount, and the navigation methods move currentPage. The constructor, setCount and
 * setPageSize each recompute pageCount by ceiling division but leave currentPage alone. nextPage
 * and gotoPage clamp currentPage to pageCount at the top; prePage and gotoPage clamp it to 1 at
 * the bottom.
 */
package com.zendenor.insurance.base.pagination;

/**
 * 分页的基本实现
 */

public abstract class AbstractPagination implements IPagination {
    /**
     * 每一页显示的最大尺寸
     */
    private int pageSize = 10;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 一共有多少页
     */
    private int pageCount = 1;
    /**
     * 总记录数
     */
    private int totalRecordCount;

    public AbstractPagination(int totalRecordCount, int pageSize) {
        // Sizes of 0 or less are ignored and the default of 10 stays, so the divisions below never
        // divide by zero.
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
        this.totalRecordCount = totalRecordCount;
        // Ceiling division: 25 records at size 10 give 25/10+1 = 3 pages, 20 records give exactly
        // 2, and 0 records give 0 pages.
        if (this.totalRecordCount % this.pageSize == 0) {
            pageCount = this.totalRecordCount / this.pageSize;
        } else {
            pageCount = this.totalRecordCount / this.pageSize + 1;
        }
    }

    /**
     * Recomputes pageCount only. currentPage stays where it is even if it now exceeds the new page
     * count.
     */
    public void setCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
        if (this.totalRecordCount % pageSize == 0) {
            pageCount = this.totalRecordCount / pageSize;
        } else {
            pageCount = this.totalRecordCount / pageSize + 1;
        }
    }

    public int getCount() {
        return totalRecordCount;
    }

    /**
     * 向后翻一页
     */
    public void nextPage() {
        this.currentPage++;
        if (this.currentPage > this.pageCount) {
            this.currentPage = this.pageCount;
        }
    }

    /**
     * 向前翻一页
     */
    public void prePage() {
        this.currentPage--;
        if (this.currentPage < 1) {
            this.currentPage = 1;
        }
    }

    /**
     * 跳到首页
     */
    public void firstPage() {
        this.currentPage = 1;
    }

    /**
     * 跳到尾页
     */
    public void lastPage() {
        this.currentPage = this.pageCount;
    }

    /**
     * 跳到指定页
     *
     * @param pageNumber
     */
    public void gotoPage(int pageNumber) {
        // Clamps into range: with 3 pages, gotoPage(0) lands on 1 and gotoPage(9) lands on 3.
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        this.currentPage = pageNumber > pageCount ? this.pageCount : pageNumber;
    }

    /**
     * 设置pageSize
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        // Sizes of 0 or less are ignored; otherwise pageCount is recomputed as in the constructor,
        // with currentPage unchanged.
        if (pageSize > 0) {
            this.pageSize = pageSize;
            if (this.totalRecordCount % this.pageSize == 0) {
                pageCount = this.totalRecordCount / this.pageSize;
            } else {
                pageCount = this.totalRecordCount / this.pageSize + 1;
            }
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasNextPage() {
        // False when there are no records, since pageCount is then 0.
        return currentPage < pageCount;
    }

    public boolean hasPrePage() {
        return currentPage > 1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
