/*
 * Holds the current course as returned for a study request. It gives where the course sits
 * (qualification, category and course identifiers and names) and how it is checked (positions,
 * checker, standard and check types). It also carries the pass mark, the result and grade already
 * recorded, the study mode, topics, attachments and a note. It has no logic: every field goes
 * through a plain getter and setter, and unset fields stay null or 0.
 */
package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.CourseTopic;

import java.util.List;

/**
 * StudyCourseResult
 * 当前课程(当前课程信息请求)响应类
 */

public class StudyCourseResult {

    private String uuid;      //主键Uuid
    private String qualiUuid; //资质Uuid
    private String sortUuid;  //分类Uuid
    private String qualiCode; // 资质编码
    private String qualiName; //资质名称
    private String sortCode; // 分类编码
    private String sortName;//分类名称
    /**
     * These course identifiers are separate from uuid above, which is the record's own key.
     * CheckResultRequest carries the same courseUuid and courseCode pair.
     */
    private String courseUuid;
    private String courseCode;
    private String courseName; //课程名称
    /**
     * checkPositions is a list while checker is a single string, so several default positions but
     * only one default checker can be named.
     */
    private List<String> checkPositions;//默认审核岗位
    private String checker;            //默认审核人
    private List<CourseTopic> topics; //主题
    /**
     * checkType is a single string, whereas courseType below is a list of CourseCheckType objects.
     * They are separate fields, and neither is derived from the other here.
     */
    private String checkType; //检查标准（细则）
    private List<AttachmentUrl> attachments;
    /**
     * The three scores are plain ints, so a score that is never set reads as 0, the same as a real
     * score of 0. This class makes no comparison between passGrade and checkGrade.
     */
    private int passGrade; //通过分数
    private int checkResult; //检查结果
    private int checkGrade; //检查分数
    /**
     * Same name and type as studyType in QueryCoursesResult.
     */
    private int studyType;  //学习模式

    private List<CourseCheckType> courseType;
    private String note;//课程备注

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<CourseCheckType> getCourseType() {
        return courseType;
    }

    public void setCourseType(List<CourseCheckType> courseType) {
        this.courseType = courseType;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getCheckGrade() {
        return checkGrade;
    }

    public void setCheckGrade(int checkGrade) {
        this.checkGrade = checkGrade;
    }

    public int getPassGrade() {
        return passGrade;
    }

    public void setPassGrade(int passGrade) {
        this.passGrade = passGrade;
    }

    public List<AttachmentUrl> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentUrl> attachments) {
        this.attachments = attachments;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQualiUuid() {
        return qualiUuid;
    }

    public void setQualiUuid(String qualiUuid) {
        this.qualiUuid = qualiUuid;
    }

    public String getSortUuid() {
        return sortUuid;
    }

    public void setSortUuid(String sortUuid) {
        this.sortUuid = sortUuid;
    }

    public String getQualiCode() {
        return qualiCode;
    }

    public void setQualiCode(String qualiCode) {
        this.qualiCode = qualiCode;
    }

    public String getQualiName() {
        return qualiName;
    }

    public void setQualiName(String qualiName) {
        this.qualiName = qualiName;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<String> getCheckPositions() {
        return checkPositions;
    }

    public void setCheckPositions(List<String> checkPositions) {
        this.checkPositions = checkPositions;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public List<CourseTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<CourseTopic> topics) {
        this.topics = topics;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
}
