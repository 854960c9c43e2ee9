/*
 * Mutable bean holding version and audit fields, a begin date string, a notice, an address and a
 * list of CourseAttendence replies. CourseOffline holds a list of these, which makes a three-level
 * tree from CourseOffline down to each CourseAttendence. The class does not implement
 * Serializable.
 */
package com.talromex.cstoreedu.model;

import java.util.List;

public class CourseInstances {
    private String uuid;
    /**
     * Plain int that defaults to 0; nothing here increments or compares it.
     */
    private int version;
    /**
     * Times and dates are kept as strings exactly as set. No parsing or format check happens here,
     * so callers must parse them before ordering or comparing.
     */
    private String create_time;
    /**
     * The underscore-style names appear verbatim in both the fields and the accessors, so renaming
     * only one side breaks any code that relies on the names matching.
     */
    private String create_id;
    private String create_operName;
    private String lastModify_time;
    private String lastModify_id;
    private String lastModify_operName;
    private String beginDate;
    private String beginNotice;
    private String address;
    /**
     * Stored and returned by reference without copying. If never set, it stays null and is
     * returned as null.
     */
    private List<CourseAttendence> courseAttendence;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public String getCreate_id() {
        return create_id;
    }

    public void setCreate_operName(String create_operName) {
        this.create_operName = create_operName;
    }

    public String getCreate_operName() {
        return create_operName;
    }

    public void setLastModify_time(String lastModify_time) {
        this.lastModify_time = lastModify_time;
    }

    public String getLastModify_time() {
        return lastModify_time;
    }

    public void setLastModify_id(String lastModify_id) {
        this.lastModify_id = lastModify_id;
    }

    public String getLastModify_id() {
        return lastModify_id;
    }

    public void setLastModify_operName(String lastModify_operName) {
        this.lastModify_operName = lastModify_operName;
    }

    public String getLastModify_operName() {
        return lastModify_operName;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginNotice(String beginNotice) {
        this.beginNotice = beginNotice;
    }

    public String getBeginNotice() {
        return beginNotice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCourseAttendence(List<CourseAttendence> courseAttendence) {
        this.courseAttendence = courseAttendence;
    }

    public List<CourseAttendence> getCourseAttendence() {
        return courseAttendence;
    }
}
