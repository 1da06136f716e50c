/*
 * Collects parameters for one tracking event, checks its type against TrackSDK's bitmask switch,
 * and then, on an IO coroutine, stores the event as one JSON row through the shared DAO and
 * triggers an upload. Business params are nested as a JSON string under the common key "param".
 */
package com.calmevel.track

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calmevel.track.enums.TrackPriority
import com.calmevel.track.enums.TrackType
import com.calmevel.track.room.TrackEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackBuilder {
    private val commonParams = hashMapOf<String, Any>()
    private val businessParams = hashMapOf<String, Any>()
    /**
     * trackPriority has no setter, so every row gets priority 2.
     */
    private var trackType: Int = TrackType.系统埋点.type
    private var trackPriority: Int = TrackPriority.中.priority

    fun putBusinessParam(key: String, value: Any?): TrackBuilder {
        // Null becomes an empty string so the key still appears in the JSON.
        businessParams[key] = value ?: ""
        return this
    }

    fun putCommonParam(key: String, value: Any?): TrackBuilder {
        commonParams[key] = value ?: ""
        return this
    }

    fun setTrackType(type: TrackType): TrackBuilder {
        trackType = type.type
        return this
    }

    //提交一条日志,写入数据库,触发上传
    fun submit() {
        try {
            // `and` binds tighter than `>`. With switch 3, type 2 gives 2 and passes, while type 4
            // gives 0 and is skipped; the default switch 0 skips every event.
            if (TrackSDK.trackSwitch and this.trackType > 0) {
                LogUtils.dTag("TrackSDK", "当前埋点级别开关已打开，添加日志 trackType:${this.trackType}")
                if (businessParams.size > 0) {
                    commonParams["param"] = GsonUtils.toJson(businessParams)
                }
                TrackSDK.scope.launch(Dispatchers.IO) {
                    try {
                        //添加公共参数
                        putCommonParam("sessionId", TrackSDK.sessionId)
                        putCommonParam("bhvTimestamp", System.currentTimeMillis())
                        val track = TrackEntity(
                            0,
                            this@TrackBuilder.trackType,
                            this@TrackBuilder.trackPriority,
                            GsonUtils.toJson(
                                commonParams
                            )
                        )

                        // If dao is unset the insert is skipped, yet the upload below still runs.
                        TrackSDK.dao?.insertData(track)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed insert skips the upload.
                        return@launch
                    }
                    try {
                        TrackSDK.triggerUpload()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                LogUtils.dTag("TrackSDK", "当前埋点级别开关已关闭，跳过 trackType:${this.trackType}")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }
}
