/*
 * Search request whose String conditions go out as JSON null when unset, while the primitive
 * fields always carry a value. Each JSON key is derived from its getter, so getter names must
 * match what the server expects.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

/**
 * ResourceCheckRequest
 * Search conditions for stores and persons with their qualifications. Unset values stay null.
 */
public class ResourceCheckRequest {

    private String orgCode;
    private String name;
    private String mobile;
    private String code;
    /**
     * Being a primitive, enabled can never be null: a request that never sets it asks with enabled
     * false, unlike the String conditions.
     */
    private boolean enabled;
    /**
     * Jackson takes the JSON key from getQualifiction, so the key is sent with that exact
     * spelling, and renaming the getter changes the key.
     */
    private String qualifiction;
    private String keyWord;
    /**
     * Pages start at 0.
     */
    private int pageNumber;
    /**
     * Defaults to 0 when not set, and that 0 is sent as is; nothing here fills in a default page
     * size.
     */
    private int pageSize;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getQualifiction() {
        return qualifiction;
    }

    public void setQualifiction(String qualifiction) {
        this.qualifiction = qualifiction;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
