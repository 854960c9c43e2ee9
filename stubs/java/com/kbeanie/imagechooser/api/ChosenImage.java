/*
 * Small stand-in for the image chooser library (com.kbeanie.imagechooser), written from this
 * app's callers, not from the library's source.
 */
package com.kbeanie.imagechooser.api;

/**
 * A chosen image: the path of the original file and of its two scaled JPEG thumbnails.
 */
public class ChosenImage {

    private String filePathOriginal;
    private String fileThumbnail;
    private String fileThumbnailSmall;

    /** path of the captured or picked file */
    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    void setFilePathOriginal(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    /** path of the larger thumbnail (longest side at most 1024 pixels) */
    public String getFileThumbnail() {
        return fileThumbnail;
    }

    void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    /** path of the small thumbnail (longest side at most 256 pixels) */
    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    void setFileThumbnailSmall(String fileThumbnailSmall) {
        this.fileThumbnailSmall = fileThumbnailSmall;
    }
}
