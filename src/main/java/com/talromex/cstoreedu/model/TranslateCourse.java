package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * The courses of one sort category, built on the device to fill one branch of a course tree.
 */
public class TranslateCourse {

    private String sortName;
    private List<Course> list;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public List<Course> getList() {
        return list;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }
}
