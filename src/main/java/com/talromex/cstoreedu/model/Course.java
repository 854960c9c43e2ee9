/*
 * Serializable bean for a course record, holding identifier and code strings for the course and
 * its groupings, check settings, and nested lists of topics and check types. Every accessor reads
 * or writes one field directly. Nothing is derived, nothing gets a default beyond Java's zero and
 * null values, and nothing is cross-checked, such as checkGrade against passGrade.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields changes it, and older serialized copies can then no longer be read back.
 */
public class Course implements Serializable{

    /**
     * Kept alongside courseUuid as a separate value. The two getters return different fields, and
     * nothing here reconciles them.
     */
    private String uuid;
    private String courseCode;
    private String courseUuid;
    private String qualiUuid;
    private String sortUuid;
    private String qualiCode;
    private String qualiName;
    /**
     * Integer with no range check; callers decide what its values mean.
     */
    private int studyType;
    private String sortCode;
    private String sortName;
    private String courseName;
    /**
     * List fields are stored and returned by reference without copying, so a caller that changes a
     * returned list changes this course's contents.
     */
    private List<String> checkPositions;
    private String checker;
    private String checkType;
    /**
     * Serializing a Course succeeds only if every CourseTopic and CourseCheckType in these lists
     * is serializable as well. A null list is written as null.
     */
    private List<CourseTopic> topics;
    private int checkResult;
    private int checkGrade;
    private int passGrade;
    /**
     * Holds a list of CourseCheckType, reached through getCourseType and setCourseType.
     */
    private List<CourseCheckType> courseType;
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<CourseCheckType> getCourseType() {
        return courseType;
    }

    public void setCourseType(List<CourseCheckType> courseType) {
        this.courseType = courseType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQualiUuid() {
        return qualiUuid;
    }

    public void setQualiUuid(String qualiUuid) {
        this.qualiUuid = qualiUuid;
    }

    public String getSortUuid() {
        return sortUuid;
    }

    public void setSortUuid(String sortUuid) {
        this.sortUuid = sortUuid;
    }

    public String getQualiCode() {
        return qualiCode;
    }

    public void setQualiCode(String qualiCode) {
        this.qualiCode = qualiCode;
    }

    public String getQualiName() {
        return qualiName;
    }

    public void setQualiName(String qualiName) {
        this.qualiName = qualiName;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<String> getCheckPositions() {
        return checkPositions;
    }

    public void setCheckPositions(List<String> checkPositions) {
        this.checkPositions = checkPositions;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public List<CourseTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<CourseTopic> topics) {
        this.topics = topics;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getCheckGrade() {
        return checkGrade;
    }

    public void setCheckGrade(int checkGrade) {
        this.checkGrade = checkGrade;
    }

    public int getPassGrade() {
        return passGrade;
    }

    public void setPassGrade(int passGrade) {
        this.passGrade = passGrade;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
}
