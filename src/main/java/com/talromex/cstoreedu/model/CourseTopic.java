package com.talromex.cstoreedu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a course test. answer holds the user's reply and grade its score; both are
 * written on the device. Answers with several choices are comma-separated, e.g. "A,C".
 */
public class CourseTopic implements Serializable {

    private String uuid;
    /**
     * Display order of the topic.
     */
    private int index;
    private String title;
    /**
     * 0 single choice, 1 multiple choice, 2 true or false.
     */
    private int topicType;
    private String standAnswer;
    private String answer;
    /**
     * Score given for a fully correct answer.
     */
    private int standGrade;
    private int grade;
    /**
     * The lists start empty and a null from the setter becomes an empty list, so they are never
     * null.
     */
    private List<TopicDetail> details = new ArrayList<TopicDetail>();
    private List<AttachmentUrl> attachments = new ArrayList<AttachmentUrl>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getStandAnswer() {
        return standAnswer;
    }

    public void setStandAnswer(String standAnswer) {
        this.standAnswer = standAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getStandGrade() {
        return standGrade;
    }

    public void setStandGrade(int standGrade) {
        this.standGrade = standGrade;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public List<TopicDetail> getDetails() {
        return details;
    }

    public void setDetails(List<TopicDetail> details) {
        this.details = details != null ? details : new ArrayList<TopicDetail>();
    }

    public List<AttachmentUrl> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentUrl> attachments) {
        this.attachments = attachments != null ? attachments : new ArrayList<AttachmentUrl>();
    }
}
