/*
 * Extension helpers for Android content URIs: they grant URI access to apps that can handle an
 * intent, copy a URI's bytes into the app's files or cache directory or into the public Downloads
 * collection, and delete a URI through the content resolver. Each callback variant launches a
 * coroutine on MainScope and calls the matching suspend variant, so its callback runs on the main
 * thread. The suspend variants move to Dispatchers.IO, print any exception, and return null or
 * false instead of throwing. The cache and download helpers build content URIs with FileProvider
 * under the authority packageName plus ".provider", which getUriForFile requires to match a
 * declared provider.
 */
package com.vallario.expand

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/***************************************uri*************************************/

fun Uri.authorize(context: Context, intent: Intent) {
    try {
        // MATCH_DEFAULT_ONLY limits the list to activities that accept implicit intents, and each
        // resolved package then gets read and write access to this URI.
        val resInfoList: List<ResolveInfo>? = context.packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        resInfoList?.forEach { resolveInfo ->
            val packageName: String = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                this,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }catch (e:Exception){
        // Any failure, such as a SecurityException from grantUriPermission, is only printed, so
        // the caller cannot tell whether any grant took place.
        e.printStackTrace()
    }
}

/**
 * 复制到应用私有文件目录，回调返回文件路径，失败时为null
 */
fun Uri.copy2sandbox(context: Context, callback: (String?) -> Unit) {
    // The callback receives the copied file's path, or null on failure, on the main dispatcher
    // after the IO work finishes.
    MainScope().launch {
        val url = this@copy2sandbox.copy2sandbox(context)
        callback.invoke(url)
    }
}

/**
 * The callback is nullable, so the copy can run without anyone receiving the result.
 */
fun Uri.copyToCacheDir(context: Context, callback: ((Uri?) -> Unit)?) {
    MainScope().launch {
        val uri = this@copyToCacheDir.copyToCacheDir(context)
        callback?.invoke(uri)
    }
}

fun Uri.copyToDownload(context: Context, callback: ((Uri?) -> Unit)?) {
    MainScope().launch {
        val uri = this@copyToDownload.copyToDownload(context)
        callback?.invoke(uri)
    }
}

fun Uri.delete(context: Context, callback: ((Boolean) -> Unit)?) {
    MainScope().launch {
        val delete = this@delete.delete(context)
        callback?.invoke(delete)
    }
}

/**
 * With no name the file is called temp_ followed by the current milliseconds and .jpg;
 * createNewFile leaves an existing file with that name in place.
 */
fun getPrivateCacheUri(context: Context, mimeType: String, name: String?): Uri? {
    return try {
        // 创建临时文件
        var file = File(context.cacheDir, name ?: "temp_${System.currentTimeMillis()}.jpg")
        file.createNewFile()
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun getPublicDownloadUri(context: Context, mimeType: String, name: String?): Uri? {
    return try {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(android.provider.MediaStore.Downloads.DISPLAY_NAME, name)
            put(android.provider.MediaStore.Downloads.MIME_TYPE, mimeType)
            put(
                android.provider.MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS
            )
        }
        // From Q on, the entry is inserted into MediaStore Downloads and the resolver's URI is
        // returned, which is null if the insert fails; below Q, a FileProvider URI is built for
        // the path without creating the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString()
            var file = File(downloadDir, name ?: "")
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        null
    }
}

suspend fun Uri.copy2sandbox(context: Context): String? = withContext(Dispatchers.IO) {
    try {
        val resolver = context.contentResolver
        val inputStream = resolver.openFileDescriptor(this@copy2sandbox, "r")

        // The name is the last segment of the URI path, so a path such as
        // /external/images/media/42 gives the file name 42.
        val fileName =
            File(File(this@copy2sandbox.path ?: "").name).name
        val outFile = File(context.filesDir, fileName)
        val input = FileInputStream(inputStream?.fileDescriptor)
        val output = FileOutputStream(outFile)
        input.copyTo(output)
        input.close()
        output.close()
        inputStream?.close()
        // An existing file with the same name in filesDir is overwritten, and its path is
        // returned.
        outFile.path
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

suspend fun Uri.copyToCacheDir(context: Context): Uri? = withContext(Dispatchers.IO) {
    try {
        val resolver = context.contentResolver
        val inputStream = resolver.openInputStream(this@copyToCacheDir)
        val fileName = File(this@copyToCacheDir.path ?: "").name
        var outFile = File(context.cacheDir, fileName)
        inputStream?.use { input ->
            FileOutputStream(outFile).use { output ->
                input.copyTo(output)
            }
        }
        // Returning a FileProvider URI rather than a file path lets other apps read the copy once
        // access is granted, for example through authorize.
        FileProvider.getUriForFile(context, "${context.packageName}.provider", outFile)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

suspend fun Uri.copyToDownload(context: Context): Uri? = withContext(Dispatchers.IO) {
    try {
        // 10以下直接返回原始的uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the source URI is returned unchanged and nothing is copied.
            return@withContext this@copyToDownload
        }
        var result: Uri? = null
        val inputStream = context.contentResolver.openInputStream(this@copyToDownload)
        inputStream?.use { input ->
            val resolver = context.contentResolver
            val mimeType = resolver.getType(this@copyToDownload)
            val fileName = File(File(this@copyToDownload.path ?: "").name).name
            // 创建ContentValues对象，用于存储文件的元数据
            val values = ContentValues().apply {
                put(android.provider.MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(android.provider.MediaStore.Downloads.MIME_TYPE, mimeType)
                // IS_PENDING set to 1 keeps the new entry hidden from other apps until the write
                // below finishes and it is set back to 0.
                put(android.provider.MediaStore.Downloads.IS_PENDING, 1)
            }
            // 默认下载目录
            var root: Uri? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) android.provider.MediaStore.Downloads.getContentUri(
                    "external_primary"
                ) else Uri.fromFile(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                )
            root?.let { collection ->
                // 在Download目录中插入新文件并获取其URI
                val downloadUri =
                    resolver.insert(collection, values)
                if (downloadUri != null) {
                    // 将文件内容写入输出流
                    resolver.openOutputStream(downloadUri)?.use { outputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // The loop copies in 1024-byte chunks, and the also call stores each read
                        // count in length before the end-of-stream check against -1.
                        while (input.read(buffer).also { length = it } != -1) {
                            outputStream.write(buffer, 0, length)
                        }
                    }

                    // The values are cleared so the update changes only IS_PENDING and does not
                    // write the name and type again.
                    values.clear()
                    values.put(android.provider.MediaStore.Downloads.IS_PENDING, 0)
                    resolver.update(downloadUri, values, null, null)
                    result = downloadUri
                }
            }
        }
        // The result stays null if the source could not be opened or the insert returned no URI.
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

suspend fun Uri.delete(context: Context): Boolean = withContext(Dispatchers.IO) {
    try {
        // The result is true only when exactly one row was deleted, so zero rows or several rows
        // both give false.
        context.contentResolver.delete(this@delete, null, null) == 1
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
