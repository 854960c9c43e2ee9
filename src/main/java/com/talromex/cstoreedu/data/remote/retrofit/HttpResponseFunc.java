package com.talromex.cstoreedu.data.remote.retrofit;

import com.talromex.cstoreedu.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

/**
 * desc:网络请求错误中间件
 * <p>
 * Used with onErrorResumeNext: any Throwable of the chain continues as an error carrying the
 * ApiException that ExceptionEngine maps it to.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
