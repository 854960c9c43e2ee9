/*
 * Plain bean for one course application, holding its uuid, the applier as a UCN and the apply
 * date.
 */
package com.talromex.cstoreedu.model;

/**
 * One application to an offline course, as listed in CourseOffline.
 */
public class Applications {

    private String uuid;
    private UCN applier;
    /**
     * Kept as text; nothing here parses or validates the date.
     */
    private String applyDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public UCN getApplier() {
        return applier;
    }

    public void setApplier(UCN applier) {
        this.applier = applier;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }
}
