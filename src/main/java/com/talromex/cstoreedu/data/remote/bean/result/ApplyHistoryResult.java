/*
 * Wraps the list of approval history records in a response; records stays null until setRecords is
 * called or the response fills it.
 */
package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.model.ApplyHistory;

import java.util.List;

/**
 * ApplyHistoryResult
 * 查询审批历史
 */

public class ApplyHistoryResult {

    private List<ApplyHistory> records;

    public List<ApplyHistory> getRecords() {
        return records;
    }

    public void setRecords(List<ApplyHistory> records) {
        this.records = records;
    }
}
