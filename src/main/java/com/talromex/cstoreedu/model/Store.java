package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * An organization (a store or an area) with its code and name. EventStore carries it, so
 * it is Serializable.
 */
public class Store implements Serializable {

    private String code;
    private String name;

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
