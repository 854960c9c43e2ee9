package com.talromex.cstoreedu.model;

/**
 * A local file queued for upload to OSS. It is never sent as JSON itself; the upload code moves
 * state through "unstart", "start", "success" and "fail", and fills key and url.
 */
public class Attachment {

    private String uuid;
    /**
     * The entity (check or user) this file belongs to.
     */
    private String attachmentId;
    /**
     * Path of the file on the device.
     */
    private String localUrl;
    /**
     * OSS object key, set when the upload is first started.
     */
    private String key;
    /**
     * Remote url, set after a successful upload.
     */
    private String url;
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
