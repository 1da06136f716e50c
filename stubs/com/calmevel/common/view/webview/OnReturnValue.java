// Stand-in for DSBridge (wendu.dsbridge, not served), carried by the app under this package:
// receives what a JavaScript handler returned to the native side.
package com.calmevel.common.view.webview;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
