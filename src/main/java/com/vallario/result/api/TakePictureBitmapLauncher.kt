/*
 * Takes a small preview photo with the camera once the camera permission is granted, and passes it
 * as a Bitmap to the callback stored by launch2camera; the contract takes no input, so null is
 * passed to launch.
 */
package com.vallario.result.api

import android.Manifest
import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class TakePictureBitmapLauncher(activity: AppCompatActivity) :
    BaseResultApi<Nothing?, Bitmap?>(activity = activity, contract = ActivityResultContracts.TakePicturePreview()) {

    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                launch(null, callback)
            } else {
                // On denial only a toast is shown, and the callback is never called.
                Toast.makeText(activity, "相机权限被拒绝", Toast.LENGTH_SHORT).show()
            }
        }

    private var callback: ActivityResultCallback<Bitmap>? = null

    fun launch2camera(callback: ActivityResultCallback<Bitmap>) {
        this.callback = callback
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

}
