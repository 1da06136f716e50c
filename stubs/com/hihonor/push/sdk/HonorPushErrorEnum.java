// Stand-in for Honor push SDK's error enum (the codes the app's push client names).
package com.hihonor.push.sdk;

public enum HonorPushErrorEnum {
    SUCCESS(0, "success"),
    ERROR_NOT_INITIALIZED(8001003, "sdk not initialized"),
    ERROR_SERVICE_MISSING(8001001, "push service not found"),
    ERROR_BIND_SERVICE(8002001, "bind service failed"),
    ERROR_UNKNOWN(8003003, "unknown error");

    public final int code;
    public final String message;

    HonorPushErrorEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiException toApiException() {
        return new ApiException(code, message);
    }
}
