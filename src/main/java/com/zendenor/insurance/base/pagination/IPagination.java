package com.zendenor.insurance.base.pagination;

/**
 * 分页操作接口
 */

public interface IPagination {
    /**
     * 设置总记录数
     *
     * @param totalRecordCount
     */
    void setCount(int totalRecordCount);

    /**
     * 获取总记录数
     *
     * @return
     */
    int getCount();

    /**
     * 向后翻一页
     */
    void nextPage();

    /**
     * 向前翻一页
     */
    void prePage();

    /**
     * 跳到首页
     */
    void firstPage();

    /**
     * 跳到尾页
     */
    void lastPage();

    /**
     * 跳到指定页
     *
     * @param pageNumber
     */
    void gotoPage(int pageNumber);

    /**
     * 设置pageSize
     *
     * @param pageSize
     */
    void setPageSize(int pageSize);

    /**
     * 获取当前page size
     *
     * @return
     */
    int getPageSize();

    /**
     * 是否还有下一页
     *
     * @return
     */
    boolean hasNextPage();

    /**
     * 是否还有上一页
     *
     * @return
     */
    boolean hasPrePage();

    /**
     * 获取当前页
     *
     * @return
     */
    int getCurrentPage();

    /**
     * 获取总页数
     *
     * @return
     */
    int getPageCount();
}
