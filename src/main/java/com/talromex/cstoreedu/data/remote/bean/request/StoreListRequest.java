package com.talromex.cstoreedu.data.remote.bean.request;

/**
 * StoreListRequest
 * Query of the organization list, one page at a time. Pages start at 0.
 */
public class StoreListRequest {

    /**
     * true asks for leaf organizations (stores) only. The getter is getIsLeaf so that the JSON
     * name is "isLeaf" both ways.
     */
    private boolean isLeaf;
    private int pageNumber;
    private int pageSize;

    public boolean getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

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
}
