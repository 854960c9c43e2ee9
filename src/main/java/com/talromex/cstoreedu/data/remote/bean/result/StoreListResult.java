/*
 * Pairs one page of Store records with the Paging data for that page. Both fields are public and
 * also have getters and setters, so either route reaches the same values.
 */
package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.data.remote.bean.Paging;
import com.talromex.cstoreedu.model.Store;

import java.util.List;

/**
 * desc:门店列表数据 响应类
 * <p>
 */
public class StoreListResult {

    public Paging paging;
    public List<Store> records;


    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public List<Store> getRecords() {
        return records;
    }

    public void setRecords(List<Store> records) {
        this.records = records;
    }
}
