// Stand-in for Honor push SDK's ApiException: an error code and message from the push service.
package com.hihonor.push.sdk;

public class ApiException extends Exception {
    public final int errorCode;
    public final String errorMessage;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
