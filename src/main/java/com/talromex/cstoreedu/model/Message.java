/*
 * Holds one message as plain string fields with paired getters and setters. Nothing is checked or
 * converted, so any value, null included, is stored and returned as given.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * One to-do message of the user. It travels in an Intent, so it is Serializable.
 */
public class Message implements Serializable {

    private String uuid;
    private String title;
    private String remark;
    private String created;
    /**
     * "1" unread, "0" read.
     */
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getState() {
        return state;
    }

    /**
     * Accepts any string. Only "1" and "0" carry the meaning noted on the field, and nothing here
     * rejects other values.
     */
    public void setState(String state) {
        this.state = state;
    }
}
