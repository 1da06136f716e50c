/*
 * Wraps the system DownloadManager in a builder: the setters store URL, destination, network,
 * notification and callback options, and start() turns them into one enqueued request. Before
 * enqueueing, start() looks for an earlier successful download of the same URL. It then either
 * removes that download or reports it as complete without downloading again. After enqueueing, a
 * daemon Timer polls the row by downloadId every callbackInterval and relays progress, success or
 * failure to OnDownloadCallback on the main thread through a MainScope. The poller, cancelDownload
 * and getDownloadStatus all read downloadId, so each instance tracks one download at a time.
 */
package com.calmevel.common.utils

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.webkit.URLUtil

import androidx.annotation.Keep

import java.io.File
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Desc: 使用DownloadManage来进行下载任务处理
 */
@Keep
class DownloadManage(val context: Context) {

    /**
     * Snapshot of one DownloadManager row, built by cursor2DownloadInfo; downloadStatus holds a
     * DownloadManager STATUS_ constant, and path and fileName stay empty until the row has a local
     * URI.
     */
    @Keep
    class DownloadInfo {
        /**
         * 文件地址
         */
        var path: String = ""

        /**
         * 下载中大小
         */
        var downloadSize: Long = 0


        /**
         * 总大小
         */
        var totalSize: Long = 0


        /**
         * 任务id
         */
        var downloadId: Long = 0


        /**
         * 文件名称
         */
        var fileName: String? = ""


        /**
         * 任务下载地址
         */
        var downloadUrl: String = ""


        /**
         * 下载状态
         */
        var downloadStatus = 0

    }

    /**
     * start() maps ALL to the mobile and Wi-Fi flags combined, and maps MOBILE and WIFI to the
     * single matching flag.
     */
    @Keep
    enum class NetworkType {
        ALL, MOBILE, WIFI
    }


    /**
     * Reads the current row of a cursor that is already positioned; it neither moves nor closes
     * the cursor. A null cursor, or any exception while reading a column, yields null rather than
     * a partly filled object.
     */
    private fun cursor2DownloadInfo(cursor: Cursor?): DownloadInfo? {
        cursor?.let {
            try {
                val downloadInfo = DownloadInfo()
                downloadInfo.path = getFilePath(it)
                downloadInfo.downloadSize =
                    it.getInt(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        .toLong()
                downloadInfo.totalSize =
                    it.getInt(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toLong()
                downloadInfo.downloadId =
                    it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                downloadInfo.fileName =
                    getFileName(it)
                downloadInfo.downloadUrl =
                    it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                downloadInfo.downloadStatus =
                    it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))

                return downloadInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取任务下载信息
     */
    private fun getDownloadInfo(): DownloadInfo? {
        // Matches only the download started by this instance; before start() enqueues anything,
        // downloadId is 0.
        val downloadQuery =
            DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManage.query(downloadQuery)
        // A null cursor falls through to null; otherwise finally closes the cursor whether the
        // first row exists, parsing succeeds or an exception is caught.
        cursor?.run {
            return try {
                if (moveToFirst()) {
                    cursor2DownloadInfo(this)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                cursor.close()
            }
        }
        return null
    }

    /**
     * Last path segment of the row's local_uri, e.g. a local URI ending in /Download/app.apk gives
     * app.apk; empty when the column is null or the URI has no path.
     */
    private fun getFileName(cursor: Cursor): String {
        return cursor.getString(cursor.getColumnIndex("local_uri"))?.let {
            val uri = Uri.parse(it)
            uri.lastPathSegment ?: ""
        } ?: ""
    }

    /**
     * Reads the same local_uri column but returns the whole decoded path, which start() and
     * isDownloadComplete test with File.exists.
     */
    private fun getFilePath(cursor: Cursor): String {
        return cursor.getString(cursor.getColumnIndex("local_uri"))?.let {
            val uri = Uri.parse(it)
            uri.path ?: ""
        } ?: ""
    }

    @Keep
    abstract class OnDownloadCallback {
        /**
         * 下载中回调
         */
        abstract fun onDownloading(info: DownloadInfo)

        /**
         * 下载失败回调
         */
        open fun onFailure(e: Exception) {

        }

        /**
         * 下载完成回调
         */
        open fun onComplete(info: DownloadInfo) {

        }

    }

    /**
     * Id returned by enqueue in start(); the polling task, cancelDownload and getDownloadStatus
     * all use it, and it is 0 until the first enqueue.
     */
    private var downloadId: Long = 0

    /**
     * 下载管理系统实例
     */
    private val downloadManage: DownloadManager by lazy {
        // Resolved on first use, so constructing the object does not touch the system service.
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * A cancelled Timer rejects later schedule calls, and the same TimerTask cannot be scheduled
     * twice, so an instance can poll only one download.
     */
    private val timer: Timer by lazy { Timer(true) }

    /**
     * Runs on the timer thread; every callback is posted to the main thread, and polling stops
     * when the row disappears, succeeds or fails.
     */
    private val timeTask = object : TimerTask() {
        override fun run() {
            // Null while the row is missing or the query failed. A row that is gone (for example
            // cancelled from the notification) ends polling with onFailure.
            val info = getDownloadInfo()
            // The second query tells a missing row (count 0) apart from a failed query or an
            // unreadable row; in those two cases polling simply continues.
            if (info == null && downloadManage.query(DownloadManager.Query().setFilterById(downloadId))?.use { it.count == 0 } == true) {
                timer.cancel()
                runUiThread {
                    downloadCallback?.onFailure(Exception("下载失败"))
                }
            }
            // Progress is posted on every tick, including the last one, so onDownloading is queued
            // before onComplete or onFailure for the same snapshot.
            info?.let {
                runUiThread {
                    downloadCallback?.onDownloading(it)
                }
                // Pending, running and paused statuses match no branch, so polling continues.
                when (it.downloadStatus) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        timer.cancel()
                        runUiThread {
                            downloadCallback?.onComplete(it)
                        }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        runUiThread {
                            downloadCallback?.onFailure(Exception("下载失败"))
                        }
                        timer.cancel()
                    }
                }
            }
        }
    }

    /**
     * 下载回调实例
     */
    private var downloadCallback: OnDownloadCallback? = null

    /**
     * 回调间隔，默认1s
     */
    private var callbackInterval: Long = 1_000L

    /**
     * 设置下载地址
     */
    private var downloadUrl: String = ""

    /**
     * 设置文件夹位置，externalDirPublic
     */
    private var savePath: String = ""

    /**
     * 文件名字.xx
     */
    private var fileName: String = ""

    /**
     * 网络类型
     */
    private var networkType = NetworkType.ALL

    /**
     * 通知头
     */
    private var notificationTitle: String = ""

    /**
     * 通知描述
     */
    private var notificationDesc: String = ""

    /**
     * 文件下载完成是否重新下载
     */
    private var existFileReDownload: Boolean = false

    /**
     * 设置下载地址
     *
     * @param url
     */
    fun downloadUrl(url: String): DownloadManage {
        // Each setter only stores its value and returns this for chaining; nothing is checked
        // until start().
        downloadUrl = url
        return this
    }

    /**
     * 设置保存文件夹
     *
     * @param path 文件夹相对地址
     */
    fun savePath(path: String): DownloadManage {
        // Used as a public external-storage directory; when it is left empty, start() saves to the
        // app's external Downloads folder instead.
        savePath = path
        return this
    }

    /**
     * 设置文件名
     *
     * @param fileName 下载文件名字包括类型
     */
    fun fileName(fileName: String): DownloadManage {
        this.fileName = fileName
        return this
    }

    /**
     * 设置网络类型
     *
     * @param type 下载网络类型
     */
    fun networkType(type: NetworkType): DownloadManage {
        networkType = type
        return this
    }

    /**
     * 设置通知头和描述
     *
     * @param title 通知标题
     * @param desc  通知描述
     */
    fun notificationInfo(
        title: String,
        desc: String
    ): DownloadManage {
        // start() shows the notification only when both the title and the description are
        // non-empty.
        this.notificationTitle = title
        this.notificationDesc = desc
        return this
    }

    /**
     * 设置回调结果
     *
     * @param callback 下载回调接口
     */
    fun downloadCallback(callback: OnDownloadCallback): DownloadManage {
        downloadCallback = callback
        return this
    }

    /**
     * 设置回调间隔
     */
    fun callbackInterval(callbackInterval: Long): DownloadManage {
        // Used as the Timer period in milliseconds; a value of zero or less makes schedule throw,
        // and start() then reports onFailure.
        this.callbackInterval = callbackInterval
        return this
    }

    /**
     * When true, start() removes an earlier successful download of the same URL instead of reusing
     * it.
     */
    fun existFileReDownload(existFileReDownload: Boolean): DownloadManage {
        this.existFileReDownload = existFileReDownload
        return this
    }

    /**
     * 执行
     */
    fun start(): DownloadManage {
        // Any exception from the lookup, the request, enqueue or scheduling is printed and passed
        // to onFailure on the main thread; start() returns this in every case.
        try {
            // Only a successful row whose URL string equals downloadUrl exactly counts as a match.
            val exist = queryExistFile(downloadUrl)
            if (existFileReDownload) {
                exist?.run {
                    // Removing the row also lets DownloadManager delete its file, and a fresh
                    // request is enqueued below.
                    downloadManage.remove(exist.downloadId)
                }
            } else {
                exist?.run {
                    // An earlier success is reused only while its file exists, and returning here
                    // skips enqueue and the timer, so onComplete is the only callback. If the file
                    // was deleted, execution falls through and the URL is downloaded again.
                    if (File(this.path).exists()) {
                        runUiThread {
                            downloadCallback?.onComplete(this)
                        }
                        return this@DownloadManage
                    }
                }
            }

            // Without a file name the destination would be the folder itself: name it after the URL.
            if (TextUtils.isEmpty(fileName)) fileName = URLUtil.guessFileName(downloadUrl, null, null)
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
            // Example: savePath "Download" with fileName "a.apk" saves to public Download/a.apk;
            // an empty savePath saves to the app-specific external Downloads folder.
            if (!TextUtils.isEmpty(savePath)) {
                request.setDestinationInExternalPublicDir(
                    savePath,
                    fileName
                )
            } else {
                request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )
            }
            // The id must be stored before scheduling because the first poll runs at once (delay
            // 0) and queries by it.
            downloadId = downloadManage.enqueue(request)
            timer.schedule(timeTask, 0, callbackInterval)

        } catch (e: Exception) {
            e.printStackTrace()
            runUiThread {
                downloadCallback?.onFailure(e)
            }
        }
        return this
    }

    /**
     * Callbacks run asynchronously on the main thread, after the calling code has moved on.
     */
    private fun runUiThread(action: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            action()
        }
    }

    /**
     * 根据下载地址获取下载完成的文件
     */
    private fun queryExistFile(url: String?): DownloadInfo? {
        // Scans every successful row the app can see, not only this instance's, and returns the
        // first row whose COLUMN_URI equals url.
        val downloadQuery =
            DownloadManager.Query()
                .setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        // use closes the cursor even on the early return from inside the loop.
        downloadManage.query(downloadQuery).use {
            try {
                while (it.moveToNext()) {
                    val downloadInfo = cursor2DownloadInfo(it)
                    if (downloadInfo?.downloadUrl == url) {
                        return downloadInfo
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 文件是否下载成功
     */
    fun isDownloadComplete(downloadUrl: String?): Boolean {
        // queryExistFile already filters on STATUS_SUCCESSFUL, so in practice the result depends
        // on whether the local file still exists.
        queryExistFile(downloadUrl)?.let {
            if (it.downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                return false
            }
            return File(it.path).exists()
        }
        return false
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        // Stops further polls, then removes this instance's row and its file; cancelDownload
        // itself sends no callback.
        timer.cancel()
        downloadManage.remove(downloadId)
    }

    /**
     * 获取下载状态
     */
    fun getDownloadStatus(): Int {
        // Returns -1 when no row exists for downloadId or the row can't be read; otherwise returns
        // a DownloadManager STATUS_ value.
        getDownloadInfo()?.let {
            return it.downloadStatus
        } ?: return -1
    }

    /**
     * Main-thread scope that runUiThread uses for every callback.
     */
    private var scope = MainScope()
}
