/* Stands in for the carrier one-key login SDK's PnsReporter: the SDK log switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnable;

    public void setLoggerEnable(boolean enable) { loggerEnable = enable; }
}
