package com.vallario.result.api

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.vallario.expand.copy2sandbox
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MultiplePhotoFileLauncher(activity: AppCompatActivity) :
    BaseResultApi<String, List<Uri>>(activity, ActivityResultContracts.GetMultipleContents()), ActivityResultCallback<List<Uri>> {

    /**
     * This launcher is registered in the initializer like the base one, so the object must be
     * created before the activity reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var granted = true
            result.forEach {
                // Any denied entry blocks the picker, but only the read and write storage keys
                // show a toast.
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
                launch("image/*", this)
            }
        }

    private var callback: ActivityResultCallback<List<String>?>? = null
    private val permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
    var tempPaths = arrayListOf<String>()

    fun launch2photo(callback: ActivityResultCallback<List<String>?>) {
        this.callback = callback
        permissionLauncher.launch(permissions)
    }

    override fun onActivityResult(result: List<Uri>) {
        MainScope().launch {
            val paths = arrayListOf<String>()
            // Uris for which copy2sandbox returns null are skipped, so the list can be shorter
            // than the selection, or empty.
            result.forEach { uri ->
                uri.copy2sandbox(activity)?.run {
                    paths.add(this)
                }
            }
            tempPaths.addAll(paths)
            callback?.onActivityResult(paths)
        }
    }

    fun deleteTemp() {
        // The list is swapped out before the thread starts, so paths added afterwards are not
        // deleted by this call.
        val paths = tempPaths
        tempPaths = arrayListOf()
        thread {
            paths.forEach {
                try {
                    File(it).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
