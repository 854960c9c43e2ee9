package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * One row of the person or store search: a store, or a person of a store, with its
 * qualifications. With an empty resourceUuid the row is a store.
 */
public class PersonSearchStore {

    private int index;
    private String uuid;
    private String orgCode;
    private String orgName;
    private String resourceUuid;
    private List<StudyQualifiction> qualifiction;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public List<StudyQualifiction> getQualifiction() {
        return qualifiction;
    }

    public void setQualifiction(List<StudyQualifiction> qualifiction) {
        this.qualifiction = qualifiction;
    }
}
