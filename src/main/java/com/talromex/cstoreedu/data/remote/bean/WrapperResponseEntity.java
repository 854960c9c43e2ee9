package com.talromex.cstoreedu.data.remote.bean;

/**
 * desc:服务器响应的统一包装
 * <p>
 * Every answer of the web service: success tells whether the call worked, message says why not,
 * and data holds the result itself (null when there is none).
 */
public class WrapperResponseEntity<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
