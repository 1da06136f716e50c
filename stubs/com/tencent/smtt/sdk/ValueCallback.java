// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt, not served): the callback that
// receives a file chooser's result. Extends the system interface, as the app hands either kind on.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
