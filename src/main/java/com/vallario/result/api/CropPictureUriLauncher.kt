/*
 * Crops a picture through CropPictureContract and hands the resulting Uri straight to the caller's
 * callback. If the launch throws, the original Uri is returned instead.
 */
package com.vallario.result.api

import android.content.ContentValues
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.vallario.result.api.bean.CropPictureRequest
import com.vallario.result.api.custom.CropPictureContract
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CropPictureUriLauncher(activity: AppCompatActivity) :
    BaseResultApi<CropPictureRequest, Uri?>(activity, CropPictureContract()) {

    private var callback: ActivityResultCallback<Uri?>? = null

    fun launchCrop(input: Uri, size: Int, callback: ActivityResultCallback<Uri?>) {
        launchCrop(input, size, size, callback)
    }

    /**
     * The aspect ratio is always 1:1, and width and height set only the output size.
     */
    fun launchCrop(input: Uri, width: Int, height: Int, callback: ActivityResultCallback<Uri?>) {
        this.callback = callback
        // The launch runs in a new MainScope coroutine, so launchCrop returns before the crop
        // starts, and an exception from launching never reaches the caller of launchCrop.
        MainScope().launch {
            try {
                // Qualified so that it calls the base launch and not the coroutine builder that
                // launch names inside this scope.
                this@CropPictureUriLauncher.launch(
                    CropPictureRequest(
                        inputUri = input,
                        aspectX = 1,
                        aspectY = 1,
                        outputX = width,
                        outputY = height,
                        values = ContentValues()
                    ), callback
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Cropping is unavailable: return the original picture
                callback.onActivityResult(input)
            }
        }
    }
}
