package com.talromex.cstoreedu.model;

/**
 * A reference to a person or an organization by uuid, code and name.
 */
public class UCN {

    private String uuid;
    private String code;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
