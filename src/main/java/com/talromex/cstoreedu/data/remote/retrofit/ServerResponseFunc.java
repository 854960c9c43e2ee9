/*
 * Unwraps a WrapperResponseEntity as an RxJava 1 Func1. On success it returns the data; otherwise
 * it throws ServerException with the response message, which RxJava routes to onError when the
 * function runs inside an operator such as map.
 */
package com.talromex.cstoreedu.data.remote.retrofit;

import com.talromex.cstoreedu.data.remote.bean.WrapperResponseEntity;
import com.talromex.cstoreedu.exception.ServerException;

import rx.functions.Func1;

/**
 * desc:服务器返回的数据中间件
 * <p>
 */
public class ServerResponseFunc<T> implements Func1<WrapperResponseEntity<T>, T> {

    @Override
    public T call(WrapperResponseEntity<T> response) {
        if (!response.isSuccess()) {
            throw new ServerException(response.isSuccess(), response.getMessage());
        }
        return response.getData();
    }

}
