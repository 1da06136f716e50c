/*
 * Wraps a File as a multipart part named "file", sent under fileName (by default the file's own
 * name) as multipart/form-data.
 */
package com.calmevel.merchant.expand

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

val multipartType = "multipart/form-data"

fun File.toFormPart(fileName: String = name): MultipartBody.Part{
    return MultipartBody.Part.createFormData("file", fileName, asRequestBody(multipartType.toMediaTypeOrNull()))
}
