package com.talromex.cstoreedu.model;

/**
 * A CheckType of a course ("self", "others" or another value, which the screens treat as a video
 * check), as the course lists carry it, with the index the device gives it.
 */
public class CourseCheckType extends CheckType {

    /**
     * Set on the device to match a radio button id. Reads 0 until set.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
