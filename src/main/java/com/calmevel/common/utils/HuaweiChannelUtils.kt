/*
 * Gets an install track id for channels whose lowercased name contains the substring checked
 * below. It queries a content provider once and caches the result in SPUtils under TRACK_ID_KEY.
 * Later calls return the cached id without querying. A missing provider, too few columns or an
 * exception gives "", and nothing is cached in those cases.
 */
package com.calmevel.common.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.LogUtils
import java.util.Locale

object HuaweiChannelUtils {
    private const val TAG = "HuaweiChannelUtils"
    private const val CHANNEL_URI = "content://com.huawei.appmarket.commondata/item/5"
    /**
     * Column positions in the provider's row. TRACK_ID_INDEX is the highest position read, which
     * the column-count check relies on.
     */
    private const val ENTER_TIME_INDEX = 1
    private const val INSTALL_TIME_INDEX = 2
    private const val DOWNLOAD_TIME_INDEX = 3
    private const val TRACK_ID_INDEX = 4

    private const val TRACK_ID_KEY = "HuaweTrackid"

    @JvmStatic
    fun getTrackId(context: Context): String {
        // Locale.ROOT keeps the lowercasing, and so the match, independent of the device locale.
        val channel = ChannelUtils.getChannel(context).lowercase(Locale.ROOT)
        LogUtils.v(TAG, "getTrackId  channel= $channel")
        if (channel.indexOf("huawei") == -1) {
            return ""
        }
        LogUtils.v(TAG, "getTrackId  channel00")

        val sp = SPUtils.getInstance()
        val trackId = sp.getString(TRACK_ID_KEY, "")
        // Only a non-empty stored id ends the call early; an empty one leads to a fresh query each
        // time.
        if(!TextUtils.isEmpty(trackId)){
            return trackId
        }
        var cursor: Cursor? = null
        var res: String? = ""
        try {
            // Attribution data that AppGallery keeps for this package
            cursor = context.contentResolver.query(Uri.parse(CHANNEL_URI),
                null, null, arrayOf(context.packageName), null)
            if (cursor == null) {
                res = ""
                LogUtils.e(TAG, "不支持归因信息")
                return res
            }

            // The result of moveToFirst is not checked; on an empty cursor the later getString
            // throws, and the outer catch returns "".
            cursor.moveToFirst()
            val columnCount = cursor.columnCount
            // With 5 columns, indices 0–4 exist and the track id at index 4 can be read; 4 or
            // fewer columns return "".
            if (columnCount <= TRACK_ID_INDEX) {
                res = ""
                LogUtils.e(TAG, "不支持归因信息")
                return res
            }
            LogUtils.v(TAG, "enter AppGallery time = " + cursor.getString(ENTER_TIME_INDEX))
            LogUtils.v(TAG, "installed time = " + cursor.getString(INSTALL_TIME_INDEX))
            LogUtils.v(TAG, "download time = " + cursor.getString(DOWNLOAD_TIME_INDEX))
            LogUtils.v(TAG, "track id = " + cursor.getString(TRACK_ID_INDEX))
            // A null track id is stored and returned as "", so the next call queries again.
            res = cursor.getString(TRACK_ID_INDEX)
            try {
                // A failure writing the cache is only logged, and the id that was read is still
                // returned.
                SPUtils.getInstance().put(TRACK_ID_KEY, res?:"")
            } catch (ex: Exception) {
                ex.printStackTrace()
                LogUtils.e(TAG, "getTrackId error:" + ex)
            }
        } catch (ex: Exception) {
            res = ""
            ex.printStackTrace()
            LogUtils.e(TAG, "getTrackId error:" + ex)
        } finally {
            // Runs on every path, including the early returns inside the try.
            cursor?.close()
        }
        return res?:""
    }
}
