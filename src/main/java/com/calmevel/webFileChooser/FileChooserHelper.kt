/*
 * Wraps the WebChromeClient.FileChooserParams and ValueCallback types behind Any-typed parameters.
 * The is-checks let callers test an object, and each accessor casts safely and falls back to a
 * default when the value is not FileChooserParams.
 */
package com.calmevel.webFileChooser

import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

object FileChooserHelper {

    fun isFileChooserParams(value: Any?): Boolean = value is WebChromeClient.FileChooserParams

    fun isValueCallback(value: Any?): Boolean = value is ValueCallback<*>

    fun createIntent(value: Any?): Intent {
        return (value as? WebChromeClient.FileChooserParams)?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
    }

    fun sendResult(callback: Any, uris: Array<Uri>?) {
        // The callback should already have passed isValueCallback, or this cast throws
        // ClassCastException; the generic argument is not checked.
        @Suppress("UNCHECKED_CAST")
        (callback as ValueCallback<Array<Uri>?>).onReceiveValue(uris)
    }

    fun getAcceptTypes(value: Any?): Array<String> = (value as? WebChromeClient.FileChooserParams)?.acceptTypes ?: arrayOf()

    fun isCaptureEnabled(value: Any?): Boolean = (value as? WebChromeClient.FileChooserParams)?.isCaptureEnabled ?: false

    fun isMultipleMode(value: Any?): Boolean = (value as? WebChromeClient.FileChooserParams)?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
}
