package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * One way of checking a course, such as "self", "others" or a video. It travels in Intents, so
 * it is Serializable.
 */
public class CourseCheckType implements Serializable {

    private String uuid;
    private IdName course;
    /**
     * "self", "others" or another value, which the screens treat as a video check.
     */
    private String checkType;
    private int passGrade;
    /**
     * Starts true, like CheckType.
     */
    private boolean valid = true;
    /**
     * Set on the device to match a radio button id. Reads 0 until set.
     */
    private int index;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
