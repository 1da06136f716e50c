/*
 * Holds process-wide tracking state that TrackBuilder shares. init must run first: it builds the
 * Room database, schedules periodic uploads and starts one upload right away; until then dao is
 * null.
 */
package com.calmevel.track

import android.content.Context
import androidx.room.Room
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.calmevel.track.room.TrackDao
import com.calmevel.track.room.TrackDatabase
import com.calmevel.track.utils.UploadUtils
import com.calmevel.track.work.UploadWorker
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TrackSDK {
    var dao: TrackDao? = null
    /**
     * SupervisorJob stops one failed child from cancelling the rest.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts at 0, so every event is skipped until updateTrackSwitch sets bits.
     */
    var trackSwitch = 0

    var sessionId: String = ""
        get() = field ?: ""
        private set
    val uploadRunning = AtomicBoolean(false)

    var debugMode: Boolean = false

    @JvmStatic
    fun init(
        mContext: Context,
        isDebug: Boolean
    ) {
        debugMode = isDebug
        //初始化 sessionId
        sessionId = UUID.randomUUID().toString()
        sessionId = sessionId.replace("-","")
        // A 36-char UUID string loses its 4 dashes, leaving 32 hex chars, and the first 16 are
        // kept.
        sessionId = sessionId.substring(0,16)
        dao = Room.databaseBuilder(mContext, TrackDatabase::class.java, "database-track")
            .build()
            .trackDao()
        schedulePeriodicUpload(mContext)
        triggerUpload()

    }

    // -1 leaves the current switch unchanged, null enables every track type
    @JvmStatic
    fun updateTrackSwitch(switch: Int?) {
        if (switch != -1) {
            // -1 has every bit set, so it passes any positive type in TrackBuilder.
            trackSwitch = switch ?: -1
        }
    }


    private fun schedulePeriodicUpload(context: Context) {
        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        val work = PeriodicWorkRequestBuilder<UploadWorker>(
            15, TimeUnit.MINUTES
        ).build()
        WorkManager.getInstance(context).enqueue(work)
    }

    fun triggerUpload() {
        scope.launch {
            UploadUtils.uploadData()

        }
    }
}
