/*
 * Takes a full photo into a private cache Uri, copies it into the app sandbox and gives the caller
 * the sandbox file path. launch2camera stores the callback, creates the output Uri and requests
 * camera and storage permissions. The permission result starts the camera writing into that Uri
 * with this object as receiver, and onActivityResult copies the file on the main scope. An empty
 * path means a cancel or a failure, and deleteTemp removes the last copied file.
 */
package com.vallario.result.api

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.vallario.expand.copy2sandbox
import com.vallario.expand.getPrivateCacheUri
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TakePictureFileLauncher(
    activity: AppCompatActivity
) : BaseResultApi<Uri?, Boolean?>(activity = activity, contract = ActivityResultContracts.TakePicture()),
    ActivityResultCallback<Boolean> {

    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Starts the camera only when every requested permission was granted
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var ret = true
            it.forEach { mut ->
                if (!mut.value) {
                    ret = false
                    if (mut.key == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "读取存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    } else if (mut.key == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "写入存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    } else if (mut.key == Manifest.permission.CAMERA) {
                        Toast.makeText(activity, "相机权限被拒绝", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            if (ret) {
                // outputUri was set by launch2camera before the request, so it is the file the
                // camera writes into; if any permission is denied, the callback is never called.
                launch(outputUri, this)
            }
        }

    private var callback: ActivityResultCallback<String>? = null
    private var outputUri: Uri? = null
    private var tempPath = ""

    fun deleteTemp() {
        try {
            if (!TextUtils.isEmpty(tempPath)) {
                File(tempPath).delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launch2camera(callback: ActivityResultCallback<String>) {
        this.callback = callback
        // A millisecond timestamp in the name gives each capture a new file.
        outputUri = getPrivateCacheUri(activity, "image/*", "temp_${System.currentTimeMillis()}.jpg")
        permissionLauncher.launch(permissions)
    }

    override fun onActivityResult(result: Boolean) {
        MainScope().launch {
            // False means the camera was cancelled or did not save, which is reported as an empty
            // path.
            if (!result) {
                callback?.onActivityResult("")
                return@launch
            }
            // Copy the captured picture into the app sandbox and report its path
            tempPath = outputUri?.let { copy2sandbox(it, activity) } ?: ""
            callback?.onActivityResult(tempPath)
        }
    }
}
