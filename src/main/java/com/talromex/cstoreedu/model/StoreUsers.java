/*
 * Carries one store user as plain fields: the user's uuid and name, the org code and name of the
 * store, a business type, and the user's qualification list. Each setter stores its argument as
 * given, with no checks.
 */
package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * A user of a store together with the user's qualifications.
 */
public class StoreUsers {

    private String userUuid;
    private String userName;
    private String orgCode;
    private String orgName;
    private String businessType;
    /**
     * May be null. Unlike CourseTopic's lists, it has no initial value and the setter keeps a
     * null, so callers must check before iterating.
     */
    private List<StudyQualifiction> qualifiction;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public List<StudyQualifiction> getQualifiction() {
        return qualifiction;
    }

    public void setQualifiction(List<StudyQualifiction> qualifiction) {
        this.qualifiction = qualifiction;
    }
}
