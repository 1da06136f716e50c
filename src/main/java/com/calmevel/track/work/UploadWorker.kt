/*
 * Runs the data upload as a WorkManager background job: a true result from UploadUtils.uploadData
 * becomes success and false becomes failure.
 */
package com.calmevel.track.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calmevel.track.utils.UploadUtils

class UploadWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val uploadResult = UploadUtils.uploadData()
            if (uploadResult) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            // Any thrown exception is also reported as failure rather than retry, so this run ends
            // there.
            Result.failure()
        }
    }
}
