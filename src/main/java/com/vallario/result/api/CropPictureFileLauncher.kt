/*
 * Crops a picture through CropPictureContract and returns a file path instead of a Uri. The class
 * registers itself as the base callback, passes the cropped Uri to copy2sandbox and forwards the
 * resulting path to the caller's callback. The last path is kept in tempPath so that deleteTemp
 * can remove it.
 */
package com.vallario.result.api

import android.content.ContentValues
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.vallario.expand.copy2sandbox
import com.vallario.result.api.bean.CropPictureRequest
import com.vallario.result.api.custom.CropPictureContract
import java.io.File

class CropPictureFileLauncher(activity: AppCompatActivity) : BaseResultApi<CropPictureRequest, Uri?>(activity, CropPictureContract()), ActivityResultCallback<Uri?> {

    private var callback: ActivityResultCallback<String?>? = null
    private var tempPath: String = ""

    fun launchCrop(input: Uri, size: Int, callback: ActivityResultCallback<String?>) {
        launchCrop(input, size, size, callback)
    }

    /**
     * The aspect ratio is fixed at 1:1, and width and height set only the output size.
     */
    fun launchCrop(input: Uri, width: Int, height: Int, callback: ActivityResultCallback<String?>) {
        this.callback = callback
        try {
            launch(
                CropPictureRequest(
                    inputUri = input,
                    aspectX = 1,
                    aspectY = 1,
                    outputX = width,
                    outputY = height,
                    values = ContentValues()
                ), this
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Cropping is unavailable: hand back a sandbox copy of the original picture
            input.copy2sandbox(activity) {
                tempPath = it ?: ""
                callback.onActivityResult(it)
            }
        }
    }

    /**
     * A null result reaches no caller callback, and a null path from copy2sandbox is passed on as
     * an empty string.
     */
    override fun onActivityResult(result: Uri?) {
        result?.copy2sandbox(activity) {
            tempPath = it ?: ""
            callback?.onActivityResult(it ?: "")
        }
    }

    fun deleteTemp() {
        try {
            // An empty tempPath means no path was recorded, so nothing is deleted.
            if (tempPath.isEmpty()) return
            File(tempPath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
