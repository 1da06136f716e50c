package downloadapi

/** Told of a Downloader's progress on the main thread; each step does nothing unless overridden. */
abstract class DownloadCallback {
    open fun onDownloadStarted() {}
    open fun onDownloadProgress(totalBytes: Long, downloadedBytes: Long) {}
    open fun onDownloadError(e: Exception) {}
    open fun onDownloadSuccess(savedFilePath: String?) {}
    /** The download stopped without finishing: paused or cancelled. */
    open fun onDownloadIdle() {}
}
