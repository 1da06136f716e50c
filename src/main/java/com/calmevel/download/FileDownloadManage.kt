/*
 * Hands out one shared OkDownloadImp, built on first access under a lock and exposed as a
 * Downloader.
 */
package com.calmevel.download

import android.content.Context
import downloadapi.Downloader
import downloadimpl.OkDownloadImp

class FileDownloadManage(context: Context) {
    private val lazyDownloadManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OkDownloadImp(context) }

    fun getDownloadManager(): Downloader {
        return okDownloadImp
    }

    val okDownloadImp: OkDownloadImp
        get() = lazyDownloadManager.value
}
