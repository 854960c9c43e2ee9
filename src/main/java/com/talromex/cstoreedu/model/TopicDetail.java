package com.talromex.cstoreedu.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One choice of a CourseTopic: its order, its letter value (e.g. "A") and its text. isCheck
 * records on the device whether the user picked it. It sits inside a Serializable Course, so it is
 * Serializable too.
 */
public class TopicDetail implements Serializable {

    private int index;
    private String value;
    private String caption;
    /**
     * False until the user picks this choice. The accessors are isCheck and setIsCheck, so both
     * are marked with the JSON name "isCheck"; Jackson would otherwise read them as two properties.
     */
    private boolean isCheck;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @JsonProperty("isCheck")
    public boolean isCheck() {
        return isCheck;
    }

    @JsonProperty("isCheck")
    public void setIsCheck(boolean check) {
        isCheck = check;
    }
}
