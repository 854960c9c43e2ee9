package com.talromex.cstoreedu.data.remote.retrofit;

import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * desc:统一处理错误的订阅者
 * <p>
 * Every error reaches subclasses as an ApiException: one that already is one is passed on as
 * is, anything else is mapped by ExceptionEngine first.
 */
public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(ExceptionEngine.handleException(e));
        }
    }

    /**
     * 错误回调
     */
    protected abstract void onError(ApiException ex);
}
