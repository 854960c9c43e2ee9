/*
 * Bean for one entry of a user's offline course applications: the course instance, when it was
 * applied for, where and when the course begins, its state and whether the user attends. Dates
 * stay the strings received. Being Serializable, with only String and boolean fields, the whole
 * object can be put into an Intent or Bundle.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * One application for an offline course, as listed in the apply history.
 */
public class ApplyHistory implements Serializable {

    private String courseInstanceUuid;
    private String courseName;
    private String applyDate;
    /**
     * "started" once the course has started; any other value means not yet.
     */
    private String courseState;
    /**
     * A primitive, so when the JSON lacks this field Jackson leaves it false.
     */
    private boolean attending;
    private String address;
    private String courseBeginDate;

    public String getCourseInstanceUuid() {
        return courseInstanceUuid;
    }

    public void setCourseInstanceUuid(String courseInstanceUuid) {
        this.courseInstanceUuid = courseInstanceUuid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getCourseState() {
        return courseState;
    }

    public void setCourseState(String courseState) {
        this.courseState = courseState;
    }

    public boolean isAttending() {
        return attending;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCourseBeginDate() {
        return courseBeginDate;
    }

    public void setCourseBeginDate(String courseBeginDate) {
        this.courseBeginDate = courseBeginDate;
    }
}
