/*
 * Mutable bean for one attendance reply: an identifier, a replier held as a UCN, a phone number
 * string, a Store, an attending flag and a reason string. Unlike Course, it does not implement
 * Serializable.
 */
package com.talromex.cstoreedu.model;

public class CourseAttendence {

    private String uuid;
    private UCN replier;
    private String replierPhoneNumber;
    private Store store;
    /**
     * Defaults to false, so a reply whose flag was never set reads as not attending.
     */
    private boolean attending;
    private String attendingReason;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setReplier(UCN replier) {
        this.replier = replier;
    }

    public UCN getReplier() {
        return replier;
    }

    public void setReplierPhoneNumber(String replierPhoneNumber) {
        this.replierPhoneNumber = replierPhoneNumber;
    }

    public String getReplierPhoneNumber() {
        return replierPhoneNumber;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Store getStore() {
        return store;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    /**
     * The boolean getter is named getAttending, not isAttending, and callers and any
     * reflection-based mapping must use that name.
     */
    public boolean getAttending() {
        return attending;
    }

    public void setAttendingReason(String attendingReason) {
        this.attendingReason = attendingReason;
    }

    public String getAttendingReason() {
        return attendingReason;
    }
}
