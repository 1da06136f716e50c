/*
 * Receives an authorization result as an integer code and message.
 */
package com.calmevel.multiapp.callback;

import androidx.annotation.Keep;

@Keep
public interface SandBoxAuthorizeResultCallback {
    void onAuthorizeResult(int code, String message);
}
