/*
 * Lets an activity pick one image with the system content picker once storage permissions are
 * granted, then copies it into the app sandbox and gives the caller its file path. launch2photo
 * stores the callback and starts the permission request. The permission result opens the picker
 * with this object as receiver, and onActivityResult copies the picked item on the main scope
 * before reporting the path. The callback and the last path are shared fields, so a new launch
 * replaces the earlier callback.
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
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SinglePhotoFileLauncher(
    activity: AppCompatActivity
) : BaseResultApi<String, Uri?>(activity = activity, contract = ActivityResultContracts.GetContent()),
    ActivityResultCallback<Uri> {

    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Opens the picker only when every requested permission was granted
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Each denied entry shows its own toast, so denying both permissions shows two toasts.
            var ret = true
            it.forEach { mut ->
                if (!mut.value) {
                    ret = false
                    if (mut.key == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "读取存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    } else if (mut.key == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "写入存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            if (ret) {
                // Passing this as receiver sends the picked Uri to onActivityResult below; if any
                // permission is denied, the caller's callback is never called.
                launch("image/*", this)
            }
        }

    private var callback: ActivityResultCallback<String>? = null
    /**
     * Holds only the path from the latest copy; each result overwrites it, so deleteTemp can
     * remove at most that one file.
     */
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

    fun launch2photo(callback: ActivityResultCallback<String>) {
        this.callback = callback
        permissionLauncher.launch(permissions)
    }

    override fun onActivityResult(result: Uri?) {
        MainScope().launch {
            // Cancelling the picker gives a null Uri, which is reported as an empty path.
            if (result == null) {
                callback?.onActivityResult("")
                return@launch
            }
            // Copy the picked file into the app sandbox and report its path
            tempPath = copy2sandbox(result, activity) ?: ""
            callback?.onActivityResult(tempPath)
        }
    }
}
