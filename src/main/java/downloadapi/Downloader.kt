package downloadapi

/**
 * Downloads one file at a time: the URL and listener are set, then start; pause keeps what was
 * fetched so a later start goes on from there, cancel stops it. The queries take any URL.
 */
interface Downloader {
    fun setDownloadUrl(url: String)
    fun setListener(listener: DownloadCallback?)
    fun start()
    fun pause()
    fun cancel()
    fun isActive(): Boolean
    fun isPaused(url: String): Boolean
    fun isDownloading(url: String): Boolean
    fun isDownloaded(url: String): Boolean
    fun getSavedPath(url: String): String
}
