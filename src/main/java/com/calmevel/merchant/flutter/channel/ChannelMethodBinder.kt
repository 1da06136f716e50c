/*
 * Sends a native-to-Flutter method call named by an N2FChannelMethod path and routes the Flutter
 * reply to optional lambdas: success goes to resultCallback, the error code, message and details
 * go to actionCallback, and notImplemented goes to finishCallback.
 */
package com.calmevel.merchant.flutter.channel

import io.flutter.plugin.common.MethodChannel

fun MethodChannel.registerHandler(
    method: N2FChannelMethod,
    args: Any? = null,
    resultCallback: ((Any?) -> Unit)? = null,
    actionCallback: ((String, String?, Any?) -> Unit)? = null,
    finishCallback: (() -> Unit)? = null
) {
    this.invokeMethod(
        method.path,
        args,
        object : MethodChannel.Result {
            override fun success(result: Any?) {
                resultCallback?.invoke(result)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                actionCallback?.invoke(errorCode, errorMessage, errorDetails)
            }

            override fun notImplemented() {
                finishCallback?.invoke()
            }
        }
    )
}
