/*
 * Callback interface with one no-argument method, studyClickListener, returning nothing.
 */
package com.talromex.cstoreedu.service;

public interface StudySelectClickListener {
    void studyClickListener();
}
