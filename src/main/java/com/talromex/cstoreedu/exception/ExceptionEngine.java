/*
 * Turns any Throwable from a request pipeline into an ApiException with a fixed user-facing text,
 * choosing the text by the throwable's type. A ServerException keeps its own message and success
 * flag. Every other kind is marked unsuccessful.
 */
package com.talromex.cstoreedu.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionEngine {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Checks the types in order and returns on the first match. A null argument matches no
     * instanceof test, so it falls to the final branch and gets the unknown-error text.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, false);
            // Every status code, listed or not, falls through to default, so any HTTP failure gets
            // the same network-error text. The status code itself stays reachable only through the
            // wrapped cause.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Copies the server exception's own success flag instead of forcing false, so callers
            // can still see a result the server marked successful.
            ex = new ApiException(resultException,resultException.isSuccess());
            ex.message = resultException.getMessage();//用此Errormsg
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, false);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, false);
            ex.message = "连接失败";  //均视为连接失败错误
            return ex;
        } else if (e instanceof NullPointerException) {
            ex = new ApiException(e, false);
            ex.message = "空指针异常";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, false);
            ex.message = "网络超时";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, false);
            ex.message = "网络错误";
            return ex;

        } else {
            ex = new ApiException(e, false);
            ex.message = "未知错误";          //未知错误
            return ex;
        }
    }
}
