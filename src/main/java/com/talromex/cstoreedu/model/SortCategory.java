package com.talromex.cstoreedu.model;

/**
 * A course sort category, built on the device to group courses. Two categories are equal when
 * their sortCode and sortName are equal, so a list can drop repeats with contains().
 */
public class SortCategory {

    private String sortCode;
    private String sortName;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SortCategory that = (SortCategory) o;
        return (sortCode == null ? that.sortCode == null : sortCode.equals(that.sortCode))
                && (sortName == null ? that.sortName == null : sortName.equals(that.sortName));
    }

    @Override
    public int hashCode() {
        int result = sortCode != null ? sortCode.hashCode() : 0;
        result = 31 * result + (sortName != null ? sortName.hashCode() : 0);
        return result;
    }
}
