/*
 * Plain bean for one answered topic: topic uuid, answer text, an int grade and its CheckType.
 * Jackson serializes it through the getters when the enclosing request is sent.
 */
package com.talromex.cstoreedu.model;

/**
 * The answer to one topic inside a CheckResultRequest.
 */
public class CheckDetail {

    private String topicUuid;
    private String answer;
    /**
     * A primitive int, so an unset grade is sent as 0 rather than left out.
     */
    private int grade;
    private CheckType checkType;

    public String getTopicUuid() {
        return topicUuid;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }
}
