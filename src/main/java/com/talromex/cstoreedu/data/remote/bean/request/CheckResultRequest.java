/*
 * Carries one check result for a user's course to the server: the rule, a result code and a grade,
 * the user and course identifiers, one attachment id, a list of CheckDetail entries and a list of
 * CheckTypeResult entries. It only stores values, and the caller fills each field through its
 * setter.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

import com.talromex.cstoreedu.model.CheckDetail;
import com.talromex.cstoreedu.model.CheckTypeResult;

import java.util.List;

/**
 * CheckResultRequest
 */

public class CheckResultRequest {
    private String ruleUuid;
    /**
     * checkResult and grade are primitive ints, so a value that is never set reads as 0, the same
     * as an explicit 0. The strings and lists stay null until they are set.
     */
    private int checkResult;
    private int grade;
    private String userUuid;
    private String courseUuid;
    private String courseCode;
    private String attachmentId;
    private List<CheckDetail> details;

    private List<CheckTypeResult> checkTypeResult;

    public List<CheckTypeResult> getCheckTypeResult() {
        return checkTypeResult;
    }

    public void setCheckTypeResult(List<CheckTypeResult> checkTypeResult) {
        this.checkTypeResult = checkTypeResult;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }


    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public List<CheckDetail> getDetails() {
        return details;
    }

    public void setDetails(List<CheckDetail> details) {
        this.details = details;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getRuleUuid() {
        return ruleUuid;
    }

    public void setRuleUuid(String ruleUuid) {
        this.ruleUuid = ruleUuid;
    }


}
