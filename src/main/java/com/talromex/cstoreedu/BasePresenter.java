package com.talromex.cstoreedu;

/**
 * Base presenter  that all presenters should implement.
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
