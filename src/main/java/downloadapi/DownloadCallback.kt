package downloadapi

/** A download's events, called on the main thread. */
abstract class DownloadCallback {
    open fun onDownloadStarted() {}
    open fun onDownloadProgress(totalBytes: Long, downloadedBytes: Long) {}
    open fun onDownloadError(e: Exception) {}
    open fun onDownloadSuccess(savedFilePath: String?) {}
    /** The download was cancelled and nothing of it is kept. */
    open fun onDownloadIdle() {}
}
