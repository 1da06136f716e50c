/*
 * A Downloader on OkDownload that names each file by the MD5 of its URL inside the app's download
 * folder, so a URL always maps to the same file. start enqueues a new task for the current URL,
 * and the shared listener forwards its events to the callback. pause cancels the task but keeps
 * OkDownload's breakpoint and the partial file. cancel also removes both and reports
 * onDownloadIdle.
 */
package downloadimpl

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.EncryptUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import downloadapi.DownloadCallback
import downloadapi.Downloader
import java.io.File

/** Downloader on OkDownload: each URL is saved under its MD5 in the app's download folder. */
class OkDownloadImp(context: Context) : Downloader {
    /**
     * Falls back to internal storage when getExternalFilesDir gives null.
     */
    private val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
    private var url = ""
    private var callback: DownloadCallback? = null
    private var task: DownloadTask? = null

    private fun fileName(url: String) = EncryptUtils.encryptMD5ToString(url)

    private fun status(url: String) = StatusUtil.getStatus(url, dir.path, fileName(url))

    override fun setDownloadUrl(url: String) {
        this.url = url
    }

    override fun setListener(callback: DownloadCallback) {
        this.callback = callback
    }

    override fun start() {
        // Progress callbacks come at most every 300 ms.
        val newTask = DownloadTask.Builder(url, dir.path, fileName(url))
            .setMinIntervalMillisCallbackProcess(300)
            .build()
        task = newTask
        newTask.enqueue(listener)
    }

    override fun pause() {
        task?.cancel()
    }

    override fun cancel() {
        val current = task ?: return
        // Clearing the task first makes isActive report false from here on.
        task = null
        current.cancel()
        OkDownload.with().breakpointStore().remove(current.id)
        File(dir, fileName(current.url)).delete()
        callback?.onDownloadIdle()
    }

    /**
     * Only this downloader's own task is checked; isDownloading covers any URL.
     */
    override fun isActive(): Boolean = task?.let { StatusUtil.isSameTaskPendingOrRunning(it) } ?: false

    override fun isPaused(url: String): Boolean = status(url) == StatusUtil.Status.IDLE

    override fun isDownloading(url: String): Boolean =
        status(url).let { it == StatusUtil.Status.RUNNING || it == StatusUtil.Status.PENDING }

    override fun isDownloaded(url: String): Boolean = StatusUtil.isCompleted(url, dir.path, fileName(url))

    /**
     * Returns the path whether or not the file exists yet.
     */
    override fun getSavedPath(url: String): String = File(dir, fileName(url)).absolutePath

    private val listener = object : DownloadListener1() {
        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            callback?.onDownloadStarted()
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // The argument order is swapped here: OkDownload passes the offset first, but the
            // callback takes the total first.
            callback?.onDownloadProgress(totalLength, currentOffset)
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
            // Any other end cause is an error; if there is no underlying exception, one is built
            // from the cause name, such as IllegalStateException("ERROR").
            when (cause) {
                EndCause.COMPLETED -> callback?.onDownloadSuccess(task.file?.absolutePath)
                // Cancellation from pause or cancel reports nothing here; cancel sends its own
                // onDownloadIdle.
                EndCause.CANCELED -> {}
                else -> callback?.onDownloadError(realCause ?: IllegalStateException(cause.name))
            }
        }
    }
}
