package downloadapi

/**
 * Downloads one URL at a time into the app's download folder; the url-taking queries look up any
 * URL's file there.
 */
interface Downloader {
    fun setDownloadUrl(url: String)
    fun setListener(callback: DownloadCallback)
    fun start()
    /** Stops the download and keeps what was fetched, so start() resumes it. */
    fun pause()
    /** Stops the download and drops what was fetched. */
    fun cancel()
    fun isActive(): Boolean
    fun isPaused(url: String): Boolean
    fun isDownloading(url: String): Boolean
    fun isDownloaded(url: String): Boolean
    fun getSavedPath(url: String): String
}
