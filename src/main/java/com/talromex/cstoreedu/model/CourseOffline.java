/*
 * Mutable bean at the top of a three-level tree. It holds audit fields, a name, a start date,
 * state strings, a list of Applications and a list of CourseInstances, and each CourseInstances
 * holds CourseAttendence replies. The later fields are declared next to their accessors, but all
 * of them behave alike as plain stored values.
 */
package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * The class does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class CourseOffline {

    private String uuid;
    /**
     * Defaults to 0 and changes only through setVersion.
     */
    private int version;
    private String create_time;
    private String create_id;
    private String create_operName;
    private String lastModify_time;
    private String lastModify_id;
    private String lastModify_operName;
    private String name;
    /**
     * Kept as a string exactly as set; nothing here parses it.
     */
    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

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

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * State and application state are separate free-form strings. Nothing here checks them against
     * a fixed set of values or keeps the two consistent.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    private String applicationState;

    public void setApplicationState(String applicationState) {
        this.applicationState = applicationState;
    }

    public String getApplicationState() {
        return applicationState;
    }

    /**
     * Both lists are stored and returned by reference without copying, and either one is null if
     * never set.
     */
    private List<Applications> applications;

    public void setApplications(List<Applications> applications) {
        this.applications = applications;
    }

    public List<Applications> getApplications() {
        return applications;
    }

    private List<CourseInstances> courseInstances;

    public void setCourseInstances(List<CourseInstances> courseInstances) {
        this.courseInstances = courseInstances;
    }

    public List<CourseInstances> getCourseInstances() {
        return courseInstances;
    }
}
