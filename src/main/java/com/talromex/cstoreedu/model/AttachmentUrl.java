package com.talromex.cstoreedu.model;

import java.io.Serializable;

/**
 * One file attached to a course, a topic, a user or a check: its remote url, name and, for a
 * video, the thumbnail url. Serializable because ViewAttachment carries a list of them in an Intent.
 */
public class AttachmentUrl implements Serializable {

    private String uuid;
    private String fileName;
    private String fileUrl;
    private String thumbnailUrl;
    /**
     * "video" for a video; anything else is shown as a document.
     */
    private String attachmentType;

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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }
}
