/*
 * Lets an activity pick one image with the system content picker once storage permissions are
 * granted, and returns its Uri to the caller's callback. launch2photo stores the callback and the
 * isPublic flag, then requests permissions. The permission result opens the picker with this
 * object as receiver. onActivityResult either passes the picked Uri through or first copies it
 * with copyToCacheDir, and Uri.EMPTY means no result in every path.
 */
package com.vallario.result.api

import android.Manifest
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.vallario.expand.copyToCacheDir

class SinglePhotoUriLauncher(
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
                // If any permission is denied, the picker does not open and the callback is never
                // called.
                launch("image/*", this)
            }
        }

    private var callback: ActivityResultCallback<Uri>? = null
    private var isPublic = false

    fun launch2photo(callback: ActivityResultCallback<Uri>, isPublic: Boolean) {
        this.callback = callback
        this.isPublic = isPublic
        permissionLauncher.launch(permissions)
    }

    override fun onActivityResult(result: Uri?) {
        // With isPublic set, the caller gets the Uri of the copy rather than the picked one, and a
        // null copy result becomes Uri.EMPTY.
        if (isPublic) {
            result?.let { uri ->
                copyToCacheDir(uri, activity) { copyUri ->
                    callback?.onActivityResult(copyUri ?: Uri.EMPTY)
                }
                // Returning here means the Uri.EMPTY call below runs only for a cancelled pick.
                return
            }
            callback?.onActivityResult(Uri.EMPTY)
        } else {
            callback?.onActivityResult(result ?: Uri.EMPTY)
        }
    }
}
