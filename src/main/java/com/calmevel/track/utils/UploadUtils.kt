/*
 * Sends stored tracking records to the server in batches and deletes them locally once the server
 * accepts them. uploadData reads a batch from TrackSDK.dao, parses each stored JSON string, posts
 * them as one JSON array, and on success deletes the sent ids; if rows remain, it calls itself
 * after a short pause. The shared TrackSDK.uploadRunning flag makes a call that finds an upload
 * under way return false at once, and finally clears it.
 */
package com.calmevel.track.utils

import api.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calmevel.track.TrackSDK
import com.vallario.network.request.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UploadUtils {

    companion object {
        /**
         * 上报埋点数据
         */
        suspend fun uploadData(): Boolean {
            // Returns false without uploading when the shared flag shows an upload already in
            // progress.
            if (TrackSDK.uploadRunning.get()) return false
            return withContext(Dispatchers.IO) {
                TrackSDK.uploadRunning.set(true)
                try {
                    val api: ApiService = ApiRequest.getDefaultApiService(ApiService::class.java)
                    val dao = TrackSDK.dao
                    val trackList = dao?.getTrackByPriorityLimit()
                    // A null dao or an empty batch counts as success because there is nothing to
                    // send.
                    if (trackList.isNullOrEmpty()) return@withContext true

                    val trackJsonArray = mutableListOf<JSONObject>()
                    val ids = mutableListOf<Long>()
                    trackList.forEach { data ->
                        try {
                            // A row that fails to parse is skipped and deleted, since it can
                            // never be sent and would otherwise stay stored.
                            trackJsonArray.add(JSONObject(data.jsonData ?: ""))
                            // Only rows that parsed get their ids collected, so only those are
                            // deleted after a successful send.
                            ids.add(data.id)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dao?.deleteDataByIds(listOf(data.id))
                        }
                    }
                    // Two parsed rows give a body like "[{...},{...}]"; if every row failed to
                    // parse, "[]" is still sent.
                    val response = ApiRequest.apiRequestAwait { api.upload(trackJsonArray.toString().toRequestBody()) }
                    // A null or failed response returns false and leaves the rows stored for a
                    // later attempt.
                    if (response?.isSucceed() == true) {
                        LogUtils.dTag("TrackSDK", "上报${ids.size}条埋点数据:${GsonUtils.toJson(trackJsonArray)}")
                        dao?.also {
                            it.deleteDataByIds(ids)
                            //检查是否还有未上报数据，有则继续上报
                            it.getAllLog()?.also { allData ->
                                if (allData.isNotEmpty()) {
                                    delay(300)
                                    // release the running flag so the follow-up upload is not rejected
                                    TrackSDK.uploadRunning.set(false)
                                    // The follow-up call's result is ignored, so this call reports
                                    // only its own batch.
                                    uploadData()
                                }
                            }
                        }
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                } finally {
                    // Runs on every exit path, including the early return for an empty batch.
                    TrackSDK.uploadRunning.set(false)
                }
            }
        }
    }
}
