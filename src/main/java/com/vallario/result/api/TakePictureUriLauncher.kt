/*
 * Takes a full photo into a Uri chosen by launch2camera, either a public download location or a
 * private cache location, and returns that Uri to the caller's callback. launch2camera sets the
 * output Uri and the callback before asking for permissions, because the permission result starts
 * the camera with outputUri and this object as receiver. onActivityResult then reports outputUri
 * on success and Uri.EMPTY otherwise.
 */
package com.vallario.result.api

import android.Manifest
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.vallario.expand.getPrivateCacheUri
import com.vallario.expand.getPublicDownloadUri

class TakePictureUriLauncher(
    activity: AppCompatActivity
) : BaseResultApi<Uri?, Boolean?>(activity = activity, contract = ActivityResultContracts.TakePicture()),
    ActivityResultCallback<Boolean> {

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
                // If any permission is denied, the camera does not start and the callback is never
                // called.
                launch(outputUri, this)
            }
        }

    private var callback: ActivityResultCallback<Uri>? = null
    private var outputUri: Uri? = null

    fun launch2camera(callback: ActivityResultCallback<Uri>, isPublic: Boolean) {
        // Each call builds a new timestamped file name, so a later capture does not reuse an
        // earlier target.
        outputUri = if (isPublic) {
            getPublicDownloadUri(activity, "image/*", "temp_${System.currentTimeMillis()}.jpg")
        } else {
            getPrivateCacheUri(activity, "image/*", "temp_${System.currentTimeMillis()}.jpg")
        }
        this.callback = callback
        // Before Android 13, writing to the public location also asks for storage permissions.
        // Otherwise only the camera is needed.
        if (isPublic && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            permissionLauncher.launch(permissions)
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    override fun onActivityResult(result: Boolean) {
        if (result) {
            // The camera wrote straight into outputUri, so that Uri is returned with no copy, and
            // a null target becomes Uri.EMPTY.
            callback?.onActivityResult(outputUri ?: Uri.EMPTY)
        } else {
            callback?.onActivityResult(Uri.EMPTY)
        }
    }
}
