/*
 * Holds a user's reply to one scheduled course instance: whether they attend, a reason when they
 * do not, and who replied.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

/**
 * OfflineReplyRequest
 */

public class OfflineReplyRequest {
    private String courseInstanceUuid;//课程安排 Uuid（FK）
    /**
     * Because this is a primitive boolean, a reply built without setAttending reads as not
     * attending. Nothing here clears or checks attendingReason when attending is true.
     */
    private boolean attending; //是否参加（ true：是 ， false：否）
    private String attendingReason;//暂时不参加 的原因（当参加这个状态为否时，输入）
    private String replierUuid;//回复人的Uuid（FK）

    public String getCourseInstanceUuid() {
        return courseInstanceUuid;
    }

    public void setCourseInstanceUuid(String courseInstanceUuid) {
        this.courseInstanceUuid = courseInstanceUuid;
    }

    public boolean isAttending() {
        return attending;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public String getAttendingReason() {
        return attendingReason;
    }

    public void setAttendingReason(String attendingReason) {
        this.attendingReason = attendingReason;
    }

    public String getReplierUuid() {
        return replierUuid;
    }

    public void setReplierUuid(String replierUuid) {
        this.replierUuid = replierUuid;
    }
}
