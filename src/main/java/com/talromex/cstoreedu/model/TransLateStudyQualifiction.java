package com.talromex.cstoreedu.model;

import java.util.List;

/**
 * The qualifications of one study type, grouped on the device for one list row.
 */
public class TransLateStudyQualifiction {

    /**
     * The shared study type; 0 is required.
     */
    private int type;
    private List<StudyQualifiction> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<StudyQualifiction> getList() {
        return list;
    }

    public void setList(List<StudyQualifiction> list) {
        this.list = list;
    }
}
