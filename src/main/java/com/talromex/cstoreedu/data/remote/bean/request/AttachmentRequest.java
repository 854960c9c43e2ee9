package com.talromex.cstoreedu.data.remote.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * AttachmentRequest
 * Saves the record of one uploaded file. FIndex is the file's place in a check, and stays null for
 * files without one.
 */
public class AttachmentRequest {

    private String uuid;
    private String fileName;
    private String fileUrl;
    private String thumbnailFileName;
    /**
     * "courseCheck" or "userPic".
     */
    private String entityType;
    private String entityUuid;
    private String lastModified;
    /**
     * Sent as "fIndex". Jackson would otherwise name the getFIndex/setFIndex pair "findex".
     */
    private Integer fIndex;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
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

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @JsonProperty("fIndex")
    public Integer getFIndex() {
        return fIndex;
    }

    @JsonProperty("fIndex")
    public void setFIndex(Integer fIndex) {
        this.fIndex = fIndex;
    }
}
