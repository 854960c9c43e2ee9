/*
 * Serializable holder of five strings: an output directory, a thumbnail file URL, a video URL, and
 * a uuid for each of the thumbnail and the video. Each value is set and read on its own, and
 * nothing here checks that a uuid belongs to its URL or that the directory holds the files.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class RecorderEvent implements Serializable{

    private String outputDirectory;
    private String thumbFileUrl;
    private String videoUrl;
    /**
     * All five fields stay null until their setters are called.
     */
    private String thumbnailUuid;
    private String videoUrlUuid;

    public String getThumbnailUuid() {
        return thumbnailUuid;
    }

    public void setThumbnailUuid(String thumbnailUuid) {
        this.thumbnailUuid = thumbnailUuid;
    }

    public String getVideoUrlUuid() {
        return videoUrlUuid;
    }

    public void setVideoUrlUuid(String videoUrlUuid) {
        this.videoUrlUuid = videoUrlUuid;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public void setOutputDirectory(String outputDirectory) {
        this.outputDirectory = outputDirectory;
    }

    public String getThumbFileUrl() {
        return thumbFileUrl;
    }

    public void setThumbFileUrl(String thumbFileUrl) {
        this.thumbFileUrl = thumbFileUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
