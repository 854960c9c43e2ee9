/*
 * Gives ErrorSubscriber empty onCompleted, onError(ApiException) and onNext bodies, so a subclass
 * overrides only what it needs.
 */
package com.talromex.cstoreedu.data.remote.retrofit;

import com.talromex.cstoreedu.exception.ApiException;

/**
 * desc:Rx订阅者
 * <p>
 */
public class RxSubscriber<T> extends ErrorSubscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException ex) {

    }


    @Override
    public void onNext(T t) {
    }


}
