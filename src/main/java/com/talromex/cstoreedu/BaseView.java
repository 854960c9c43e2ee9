/*
 * Contract through which a view is given the presenter that drives it.
 */
package com.talromex.cstoreedu;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
