/*
 * Serializable bean pairing a CheckType with integer result, grade and submit-time values. Nothing
 * here computes a value or checks the grade against the CheckType's pass grade.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class CheckTypeResult implements Serializable{


    /**
     * Holds the same CheckType reference the setter receives, so a change made through either
     * reference is seen by both.
     */
    private CheckType checkType;
    private int checkResult;
    private int grade;
    private int submitTime;

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(int submitTime) {
        this.submitTime = submitTime;
    }
}
