/*
 * Exposes channel, user token, user ID and IM address as strings.
 */
package com.calmevel.multiapp.callback;

import androidx.annotation.Keep;

@Keep
public interface ExtendParamsCallback {
    String getChannel();

    String getUserToken();

    String getUserId();

    String getImAddress();
}
