/*
 * Pagination over a record count alone, adding nothing to AbstractPagination.
 */
package com.zendenor.insurance.base.pagination;

/**
 * 默认分页
 */

public class PaginationDefault extends AbstractPagination {

    public PaginationDefault(int totalRecordCount, int pageSize) {
        super(totalRecordCount, pageSize);
    }

}
