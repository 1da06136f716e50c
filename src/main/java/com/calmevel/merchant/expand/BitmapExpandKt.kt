/*
 * Compresses a Bitmap to JPEG bytes on the IO dispatcher and uploads them as a multipart "file"
 * part together with a type field. uploadOss launches in the scope from
 * ApiRequest.getDefaultScope(), calls compress, then awaits uploadImage through safeRequestAwait.
 * The callback receives the response body on success, and "" after any failure or exception.
 */
@file:JvmName("BitmapExpandKt")

package com.calmevel.merchant.expand

import android.graphics.Bitmap
import api.upload.ImageUploadApi
import com.blankj.utilcode.util.ImageUtils
import com.vallario.network.data.BaseResponseBean
import com.vallario.network.request.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 压缩图片，返回byte数组
 */
suspend fun Bitmap.compress(quality: Int): ByteArray {
    // Encoding runs on Dispatchers.IO so the calling coroutine's thread is not blocked, and
    // quality goes straight to the JPEG encoder.
    return withContext(Dispatchers.IO) {
        ImageUtils.bitmap2Bytes(this@compress, Bitmap.CompressFormat.JPEG, quality)
    }
}

/**
 * 上传oss图片
 */
fun Bitmap.uploadOss(type:String,quality: Int,callback: (String) -> Unit) {
    val uploadImageApiService = ApiRequest.getDefaultApiService(ImageUploadApi::class.java)
    ApiRequest.getDefaultScope().launch{
        try {
            val mediaType = "image/jpg".toMediaType()
            val bytes: ByteArray = compress(quality)
            val byteRequest: RequestBody =
                bytes.toRequestBody(
                    mediaType
                )
            val part = MultipartBody.Part.createFormData("file", "image.jpg", byteRequest)
            val contentType = "multipart/form-data".toMediaTypeOrNull()
            val contentRequest: RequestBody = type.toRequestBody(contentType)
            // A null result skips the let block, and a result of another type throws a
            // ClassCastException that the catch turns into "".
            val imageUploadResponseBean =
                ApiRequest.safeRequestAwait { uploadImageApiService.uploadImage(contentRequest, part) } as BaseResponseBean<String>?
            imageUploadResponseBean?.let {
                if (it.isSucceed() && it.body != null) {
                    callback.invoke(it.body ?: "")
                    return@launch
                }
            }
            // Reached when the response is null, not succeeded, or has a null body, so "" is the
            // only failure signal the callback gets.
            callback.invoke("")
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke("")
        }
    }
}
