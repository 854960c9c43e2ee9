/*
 * Serializable bean describing a check: an identifier, a course reference, a type string, a pass
 * grade and a validity flag.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class CheckType implements Serializable{


    private String uuid;
    /**
     * Java serialization of this object succeeds only if IdName is serializable too.
     */
    private IdName course;
    private String checkType;
    private int passGrade;
    /**
     * Starts true on construction, so an instance counts as valid until setValid(false) is called.
     */
    private boolean valid = true;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public IdName getCourse() {
        return course;
    }

    public void setCourse(IdName course) {
        this.course = course;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public int getPassGrade() {
        return passGrade;
    }

    public void setPassGrade(int passGrade) {
        this.passGrade = passGrade;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
