/*
 * Holds one qualification's uuid, code and name together with its courses, a progress percent and
 * a study mode, as one response item. It implements Serializable, so Java serialization of an
 * instance succeeds only when the rsCourses list and each Course in it are serializable too.
 */
package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.model.Course;

import java.io.Serializable;
import java.util.List;

/**
 * desc:课程分类信息响应类
 * <p>
 */
public class QueryCoursesResult implements Serializable {


    private String qualiUuid;
    private String qualiCode;
    private String qualiName;
    private List<Course> rsCourses;
    /**
     * percent is a plain int, so nothing here keeps it within 0 to 100, and a value that is never
     * set reads as 0.
     */
    private int percent;    //进度条百分比
    private int studyType;  //学习模式

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getQualiUuid() {
        return qualiUuid;
    }

    public void setQualiUuid(String qualiUuid) {
        this.qualiUuid = qualiUuid;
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

    public List<Course> getRsCourses() {
        return rsCourses;
    }

    public void setRsCourses(List<Course> rsCourses) {
        this.rsCourses = rsCourses;
    }
}
