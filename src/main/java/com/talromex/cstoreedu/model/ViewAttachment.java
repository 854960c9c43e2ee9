/*
 * Serializable wrapper around one list of AttachmentUrl. The list is stored and returned by
 * reference without copying and may be null.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;
import java.util.List;

public class ViewAttachment implements Serializable {

    private List<AttachmentUrl> attachmentUrls;

    public List<AttachmentUrl> getAttachmentUrls() {
        return attachmentUrls;
    }

    public void setAttachmentUrls(List<AttachmentUrl> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }
}
