/*
 * Unchecked exception for a failed server answer. The message is passed to RuntimeException, so
 * getMessage() returns it.
 */
package com.talromex.cstoreedu.exception;

/**
 * desc:服务器返回的错误（success为false时的message）
 * <p>
 */
public class ServerException extends RuntimeException {

    private boolean success;

    public ServerException(boolean success, String message) {
        super(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
