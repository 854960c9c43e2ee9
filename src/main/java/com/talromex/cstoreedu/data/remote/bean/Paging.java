package com.talromex.cstoreedu.data.remote.bean;

/**
 * desc:分页信息
 * <p>
 * The page a list response holds. pageNumber starts at 0, as in the requests.
 */
public class Paging {

    private int pageNumber;
    private int pageSize;
    /**
     * Number of records on all pages together.
     */
    private int total;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
