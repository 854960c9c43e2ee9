/*
 * Checked exception that wraps a cause and adds a separate public message and a success flag.
 * getMessage() still reflects the wrapped cause.
 */
package com.talromex.cstoreedu.exception;

public class ApiException extends Exception {

    public String message;
    public boolean success;
    public ApiException(Throwable throwable, boolean success) {
        super(throwable);
        this.success=success;
    }
}
