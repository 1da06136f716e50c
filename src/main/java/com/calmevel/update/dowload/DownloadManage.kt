/*
 * Wraps Android's DownloadManager behind chained setters: they store the URL, destination, network
 * and notification options, and start() either reuses a finished download of the same URL or
 * enqueues a new request. After enqueueing, a daemon Timer polls the system download table every
 * callbackInterval milliseconds. Each poll forwards progress, success or failure to
 * OnDownloadCallback on the main thread through a MainScope. Configuration must be set before
 * start(), which reads the fields once. The shared downloadId ties the enqueued request to every
 * later poll query.
 */
package com.calmevel.update.dowload

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.annotation.Keep

import java.io.File
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Keep
class DownloadManage(val context: Context) {

    /**
     * Lazy, so the system service is fetched only at the first query or enqueue.
     */
    private val downloadManage: DownloadManager by lazy { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    /**
     * A daemon timer thread does not keep the process alive, and every poll in timeTask runs on it
     * rather than on the main thread.
     */
    private val timer: Timer by lazy { Timer(true) }
    /**
     * Stays 0 until enqueue, or is set when start() reuses a finished download; both poll queries
     * filter on it.
     */
    private var downloadId: Long = 0
    private var downloadCallback: OnDownloadCallback? = null
    private var downloadUrl: String = ""
    private var existFileReDownload = false
    private var savePath: String = ""
    private var fileName: String = ""
    private var networkType: NetworkType = NetworkType.ALL
    private var notificationTitle = ""
    private var notificationDesc = ""
    private var scope: CoroutineScope = MainScope()


    /**
     * Period in milliseconds handed to timer.schedule, so the default of 1000 means one status
     * query per second.
     */
    private var callbackInterval: Long = 1000

    /**
     * Maps the cursor's current row to a DownloadInfo; a null cursor, or any exception from a
     * column lookup, yields null.
     */
    private fun cursor2DownloadInfo(cursor: Cursor?): DownloadInfo? {
        cursor ?: return null
        return try {
            DownloadInfo().apply {
                path = getFilePath(cursor)
                downloadSize =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toLong()
                totalSize =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toLong()
                downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                fileName = getFileName(cursor)
                downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null both when no row matches downloadId and when the query throws, and the finally
     * block closes the cursor on every path.
     */
    private fun getDownloadInfo(): DownloadInfo? {
        var cursor: Cursor? = null
        try {
            cursor = downloadManage.query(DownloadManager.Query().setFilterById(downloadId))
            if (cursor?.moveToFirst() != true) {
                return null
            }
            return cursor2DownloadInfo(cursor)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * Answers true whenever it cannot be sure: a null cursor or an exception counts as the row
     * still existing. Only a successful query with zero rows returns false.
     */
    private fun downloadRowExists(): Boolean {
        return try {
            downloadManage.query(DownloadManager.Query().setFilterById(downloadId))?.use { it.count > 0 } ?: true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    private fun getFileName(cursor: Cursor): String {

        return cursor.getString(
            cursor.getColumnIndex(
                DownloadManager.COLUMN_LOCAL_URI
            )
        )?.run {
            Uri.parse(this).lastPathSegment
                ?: ""
        } ?: ""
    }

    /**
     * Same URI as getFileName, but this keeps the whole path, e.g. /sdcard/Download/a.apk.
     */
    private fun getFilePath(cursor: Cursor): String {
        return cursor.getString(
            cursor.getColumnIndex(
                DownloadManager.COLUMN_LOCAL_URI
            )
        )?.run {
            Uri.parse(this).path
                ?: ""
        } ?: ""
    }

    //定时查询下载进度，成功或失败后停止
    private val timeTask = object : TimerTask() {

        override fun run() {
            // A null here means a failed query or a missing row. A row that is gone (for example
            // cancelled from the notification) ends polling with onFailure; otherwise this tick
            // is skipped and polling continues.
            val info = getDownloadInfo()
            if (info == null) {
                if (!downloadRowExists()) {
                    timer.cancel()
                    runUiThread { notifyFailure() }
                }
                return
            }
            // Progress is posted on every tick, including the last, so onDownloading is queued
            // before onComplete or onFailure.
            runUiThread {
                notifyDownloading(info)
            }
            when (info.downloadStatus) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // Cancelling stops later ticks; pending, running and paused statuses fall to
                    // the empty branch, and polling carries on.
                    timer.cancel()
                    runUiThread { notifyComplete(info) }
                }
                DownloadManager.STATUS_FAILED -> {
                    runUiThread {
                        notifyFailure()
                    }
                    timer.cancel()
                }
                else -> {
                }
            }
        }

        private fun notifyDownloading(info: DownloadInfo?) {
            downloadCallback?.onDownloading(info!!)
        }

        private fun notifyComplete(info: DownloadInfo?) {
            downloadCallback?.onComplete(info!!)
        }

        private fun notifyFailure() {
            downloadCallback?.onFailure(Exception("下载失败"))
        }
    }

    /**
     * Filled from one download-table row; downloadStatus holds a DownloadManager STATUS_* value.
     */
    @Keep
    class DownloadInfo {
        var downloadId: Long = 0
        var downloadSize: Long = 0
        var downloadStatus: Int = 0
        var totalSize: Long = 0
        var path: String = ""
        var downloadUrl: String = ""
        var fileName: String? = ""
    }

    /**
     * Each setter returns this so calls can be chained before start().
     */
    fun callbackInterval(callbackInterval: Long): DownloadManage {
        this.callbackInterval = callbackInterval
        return this
    }

    fun downloadCallback(callback: OnDownloadCallback): DownloadManage {
        downloadCallback = callback
        return this
    }

    fun downloadUrl(url: String): DownloadManage {
        downloadUrl = url
        return this
    }

    /**
     * True removes an earlier successful download of the same URL before enqueueing again; false
     * reuses it while its file is still on disk.
     */
    fun existFileReDownload(existFileReDownload: Boolean): DownloadManage {
        this.existFileReDownload = existFileReDownload
        return this
    }

    fun fileName(fileName: String): DownloadManage {
        this.fileName = fileName
        return this
    }

    fun networkType(type: NetworkType): DownloadManage {
        networkType = type
        return this
    }


    /**
     * The notification is configured only when both title and desc are non-empty.
     */
    fun notificationInfo(title: String, desc: String): DownloadManage {
        notificationTitle = title
        notificationDesc = desc
        return this
    }


    /**
     * A non-empty value is passed as the public external directory type; an empty one sends the
     * file to the app's own Downloads directory.
     */
    fun savePath(path: String): DownloadManage {
        savePath = path
        return this
    }

    /**
     * Returns the id of the reused or newly enqueued download. If an exception is caught,
     * onFailure is posted and the id held before start() is returned, which is 0 if nothing was
     * enqueued.
     */
    fun start(): Long {
        try {
            val queryExistFile = queryExistFile(downloadUrl)
            if (existFileReDownload) {
                queryExistFile?.run {
                    downloadManage.remove(queryExistFile.downloadId)
                }
            } else {
                // If the recorded file has been deleted, this falls through to a fresh download
                // and the old record is left in place.
                queryExistFile?.let {
                    if (File(queryExistFile.path).exists()) {
                        runUiThread {
                            downloadCallback?.onComplete(queryExistFile)
                        }
                        return it.downloadId
                    }
                }
            }

            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            when (networkType) {
                NetworkType.ALL -> {
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                }
                NetworkType.MOBILE -> {
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE)

                }
                NetworkType.WIFI -> {
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)

                }
            }
            if (!TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationDesc)) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                request.setTitle(notificationTitle)
                request.setDescription(notificationDesc)
            }
            if (!TextUtils.isEmpty(savePath)) {
                request.setDestinationInExternalPublicDir(savePath, fileName)
            } else {
                request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )
            }
            downloadId = downloadManage.enqueue(request)
            // An initial delay of 0 makes the first poll run at once.
            timer.schedule(timeTask, 0, callbackInterval)

        } catch (e: Exception) {
            e.printStackTrace()
            runUiThread { downloadCallback?.onFailure(e) }
        }
        return downloadId
    }

    /**
     * Scans only successful downloads and matches COLUMN_URI exactly, so the first row with the
     * same URL wins. The null return inside use leaves the whole function, and use still closes
     * the cursor.
     */
    private fun queryExistFile(url: String): DownloadInfo? {
        return try {
            val query = DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            downloadManage.query(query).use {
                while (it.moveToNext()) {
                    val downloadInfo = cursor2DownloadInfo(it)
                    if (downloadInfo?.downloadUrl == url) {
                        return@use downloadInfo
                    }
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Only onDownloading must be overridden; failure and completion default to doing nothing.
     */
    @Keep
    abstract class OnDownloadCallback {

        abstract fun onDownloading(info: DownloadInfo)

        open fun onFailure(e: Exception) {
        }

        open fun onComplete(info: DownloadInfo) {
        }
    }

    @Keep
    enum class NetworkType {
        ALL, MOBILE, WIFI
    }

    /**
     * Hops timer-thread work onto the main thread; each block is launched as its own coroutine in
     * scope.
     */
    private fun runUiThread(block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block.invoke()
        }
    }

}
