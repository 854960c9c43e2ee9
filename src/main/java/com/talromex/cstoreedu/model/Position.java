package com.talromex.cstoreedu.model;

/**
 * A job position, shown by name.
 */
public class Position {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
