/*
 * Plain holder for one row of the attachment table, with one field per column that DBHelper
 * creates; every column is TEXT, hence all String fields. The table declares uuid UNIQUE, so there
 * is at most one row per uuid. The states are stored as free strings rather than enums, so any
 * value is accepted and stored without a check.
 */
package com.talromex.cstoreedu.database.entity;

/**
 * desc:附件表实体，一行对应Database.TAttachment的一条记录
 * <p>
 * A video row carries thumbnailFileName (the fileName of its thumbnail row); a thumbnail row
 * leaves it null. OSState and uploadState hold "unstart", "success" or "fail".
 */
public class TAttachment {

    /**
     * Unique key of the row. Copying between these fields and the cursor columns happens wherever
     * rows are read or written, not in this class.
     */
    private String uuid;
    private String userUuid;
    private String courseUuid;
    private String fileName;
    private String entityType;
    private String entityUuid;
    private String objectKey;
    private String url;
    private String localUrl;
    /**
     * Stored in the OSSSTATE column. The accessors keep the capitalised spelling, getOSState and
     * setOSState, so code looking for getOsState will not find it.
     */
    private String OSState;
    private String uploadState;
    private String thumbnailFileName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityUuid() {
        return entityUuid;
    }

    public void setEntityUuid(String entityUuid) {
        this.entityUuid = entityUuid;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getOSState() {
        return OSState;
    }

    public void setOSState(String OSState) {
        this.OSState = OSState;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }
}
