/*
 * Small stand-in for the image chooser library (com.kbeanie.imagechooser), written from this
 * app's callers, not from the library's source.
 */
package com.kbeanie.imagechooser.api;

/**
 * Receives the result of {@link ImageChooserManager#submit}: the chosen image with its
 * thumbnails, or an error message. Called on the chooser's worker thread.
 */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
