package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * One qualification of a course search with its courses grouped by sort category, built on
 * the device from a QueryCoursesResult.
 */
public class TranslateQueryCoursesResult {

    private String uuid;
    private String name;
    private int studyType;
    private List<TranslateCourse> translateCourses;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public List<TranslateCourse> getTranslateCourses() {
        return translateCourses;
    }

    public void setTranslateCourses(List<TranslateCourse> translateCourses) {
        this.translateCourses = translateCourses;
    }
}
