package downloadimpl

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import downloadapi.DownloadCallback
import downloadapi.Downloader

/**
 * Downloader on OkDownload: files go to the app's external download folder under the URL's last
 * path segment; a pause cancels the task and OkDownload's breakpoint lets the next start resume.
 */
class OkDownloadImp(context: Context) : Downloader {
    private val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
    private var url = ""
    private var listener: DownloadCallback? = null
    private var task: DownloadTask? = null

    init {
        try {
            OkDownload.with()
        } catch (e: IllegalStateException) {
            OkDownload.setSingletonInstance(OkDownload.Builder(context.applicationContext).build())
        }
    }

    private fun taskOf(url: String): DownloadTask =
        DownloadTask.Builder(url, dir)
            .setFilename(Uri.parse(url).lastPathSegment ?: url.hashCode().toString())
            .setMinIntervalMillisCallbackProcess(300)
            .build()

    override fun setDownloadUrl(url: String) {
        this.url = url
    }

    override fun setListener(listener: DownloadCallback?) {
        this.listener = listener
    }

    override fun start() {
        task?.cancel()
        task = taskOf(url).also { it.enqueue(Listener()) }
    }

    override fun pause() {
        task?.cancel()
    }

    override fun cancel() {
        task?.cancel()
        task = null
    }

    override fun isActive(): Boolean = task?.let { StatusUtil.isSameTaskPendingOrRunning(it) } ?: false

    override fun isPaused(url: String): Boolean = StatusUtil.getStatus(taskOf(url)) == StatusUtil.Status.IDLE

    override fun isDownloading(url: String): Boolean =
        StatusUtil.getStatus(taskOf(url)).let { it == StatusUtil.Status.RUNNING || it == StatusUtil.Status.PENDING }

    override fun isDownloaded(url: String): Boolean = StatusUtil.isCompleted(taskOf(url))

    override fun getSavedPath(url: String): String = taskOf(url).file?.absolutePath ?: ""

    private inner class Listener : DownloadListener1() {
        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            listener?.onDownloadStarted()
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            listener?.onDownloadProgress(totalLength, currentOffset)
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
            when (cause) {
                EndCause.COMPLETED -> listener?.onDownloadSuccess(task.file?.absolutePath)
                // A pause keeps the task; only cancel() leaves none, and that stop is reported as idle.
                EndCause.CANCELED -> if (this@OkDownloadImp.task == null) listener?.onDownloadIdle()
                else -> listener?.onDownloadError(realCause ?: Exception(cause.name))
            }
        }
    }
}
