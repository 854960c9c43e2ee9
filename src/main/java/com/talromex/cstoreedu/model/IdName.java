package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * A reference by id and name. CheckType and CourseCheckType hold one, so it is
 * Serializable.
 */
public class IdName implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
