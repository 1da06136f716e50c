package com.vallario.result.api

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class MultiplePhotoUriLauncher(activity: AppCompatActivity) :
    BaseResultApi<String, List<Uri>>(activity, ActivityResultContracts.GetMultipleContents()) {

    private var callback: ActivityResultCallback<List<Uri>>? = null

    private val permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * The lambda reads callback only when the permission result arrives, so it uses whatever
     * launch2photo stored last.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var granted = true
            result.forEach {
                // A denial of either storage permission shows a toast and stops the picker, and
                // any other denied key stops it without a toast.
                if (!it.value) {
                    if (it.key == android.Manifest.permission.READ_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "读取存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    } else if (it.key == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        Toast.makeText(activity, "写入存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    }
                    granted = false
                }
            }

            if (granted) {
                launch("image/*", callback)
            }
        }

    /**
     * Both this permission launcher and the base launcher are registered at construction, so the
     * object must be built before the activity is STARTED.
     */
    fun launch2photo(callback: ActivityResultCallback<List<Uri>>) {
        this.callback = callback
        permissionLauncher.launch(permissions)
    }
}
