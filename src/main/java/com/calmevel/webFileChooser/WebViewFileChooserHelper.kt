/*
 * Takes a WebView file-chooser request to a picker and returns the chosen URIs to the page.
 * showFileChooser stores the page's callback and starts either the image selector or the system
 * picker, each with its own request code. The host activity must pass its results to
 * onActivityResult, which answers the callback and drops it. One callback is held at a time, and
 * release answers it with null.
 */
package com.calmevel.webFileChooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import java.io.File

/**
 * Answers a web page's file input: images through the picture selector (up to maxCount, or the
 * count the page asked for), other types through the system picker.
 */
class WebViewFileChooserHelper(private val activity: Activity, private val maxCount: Int) {
    /**
     * Holds the pending page callback until it is answered by a result or by release.
     */
    private var callback: ValueCallback<Array<Uri>?>? = null

    @Suppress("UNCHECKED_CAST")
    fun showFileChooser(valueCallback: ValueCallback<out Array<Uri>?>?, params: WebChromeClient.FileChooserParams?, maxMulti: Int) {
        // A pending callback is answered with null before it is replaced, so the earlier request
        // does not wait forever.
        callback?.onReceiveValue(null)
        callback = valueCallback as ValueCallback<Array<Uri>?>?
        val accept = params?.acceptTypes.orEmpty().filter { it.isNotBlank() }
        // No usable accept types counts as images. A mix such as image/png plus application/pdf
        // goes to the system picker.
        if (accept.isEmpty() || accept.all { it.startsWith("image/") }) {
            val multiple = params?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE || maxMulti > 1
            // Single mode with maxMulti 0 gives 1. Multiple mode with maxMulti 0 uses maxCount.
            // maxMulti 3 gives 3 even when the page asked for single mode.
            val count = if (!multiple) 1 else if (maxMulti > 0) maxMulti else maxCount
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader())
                .setSelectionMode(if (count > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .setMaxSelectNum(count)
                .forResult(REQUEST_PICTURE)
        } else {
            // The FileChooserHelper intent is used only when params is null.
            activity.startActivityForResult(params?.createIntent() ?: FileChooserHelper.createIntent(params), REQUEST_FILE)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes belong to someone else: the return leaves the callback pending.
        val uris: Array<Uri>? = when (requestCode) {
            REQUEST_PICTURE -> if (resultCode == Activity.RESULT_OK && data != null) {
                PictureSelector.obtainSelectorList(data).map {
                    val path = it.availablePath
                    // Selector paths may be URIs or plain file paths; a path with no scheme
                    // becomes a file URI.
                    if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
                }.toTypedArray()
            } else null
            // parseResult gives null when the pick is cancelled, and the page receives that as no
            // selection.
            REQUEST_FILE -> WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            else -> return
        }
        callback?.onReceiveValue(uris)
        // Clearing the callback means a repeated result is not delivered twice.
        callback = null
    }

    fun release() {
        callback?.onReceiveValue(null)
        callback = null
    }

    companion object {
        const val REQUEST_PICTURE = 0x5701
        const val REQUEST_FILE = 0x5702
    }
}
