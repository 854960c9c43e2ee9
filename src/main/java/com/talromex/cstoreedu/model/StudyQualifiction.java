package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * A qualification with the user's study progress in it. It travels in Intents, so it is
 * Serializable.
 */
public class StudyQualifiction implements Serializable {

    private String uuid;
    private String name;
    /**
     * Progress in percent, 0 to 100. A plain int, so a missing value reads as 0.
     */
    private int percent;
    /**
     * 0 is required (必修), any other value is elective (选修).
     */
    private int studyType;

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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }
}
