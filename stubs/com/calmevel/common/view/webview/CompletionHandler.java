// Stand-in for DSBridge (wendu.dsbridge, not served): lets an asynchronous native method answer
// the JavaScript call that reached it.
package com.calmevel.common.view.webview;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
