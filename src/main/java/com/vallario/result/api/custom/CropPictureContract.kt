/*
 * Builds an image crop intent and turns the crop activity's result into a Uri. createIntent saves
 * the context, the input Uri and a new output Uri in fields, so parseResult depends on
 * createIntent having run first on the same instance. On success it returns the output Uri, or the
 * input Uri if that is null; otherwise it deletes the output target and returns null.
 */
package com.vallario.result.api.custom

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper

import com.vallario.expand.authorize
import com.vallario.expand.getPrivateCacheUri
import com.vallario.result.api.bean.CropPictureRequest

import java.io.File

class CropPictureContract : ActivityResultContract<CropPictureRequest, Uri?>() {

    /**
     * These fields carry state from createIntent to parseResult; each createIntent call overwrites
     * them.
     */
    private var inputUri: Uri? = null
    private var outputUri: Uri? = null
    private var mContext: Context? = null

    @CallSuper
    override fun createIntent(context: Context, input: CropPictureRequest): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        mContext = context
        // The name comes from the current millisecond, so two calls in the same millisecond get
        // the same file name.
        outputUri = context.getPrivateCacheUri(
            "image/*",
            "temp_" + System.currentTimeMillis() + ".jpg",
        )
        inputUri = input.inputUri
        intent.setDataAndType(input.inputUri, "image/*")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", input.aspectX)
        intent.putExtra("aspectY", input.aspectY)
        intent.putExtra("outputX", input.outputX)
        intent.putExtra("outputY", input.outputY)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // With return-data false, the cropped image goes to EXTRA_OUTPUT instead of coming back as
        // a bitmap in the result intent.
        intent.putExtra("return-data", false)
        intent.putExtra("scale", true)
        intent.putExtra("noFaceDetection", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Copying to a local val lets the null check smart-cast the mutable property.
        val tempUri = outputUri
        if (tempUri != null) {
            tempUri.authorize(context, intent)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) {
            // The result intent is not read; the Uri chosen in createIntent is returned.
            outputUri ?: inputUri
        } else {
            deleteFileByUri(mContext, outputUri)
            null
        }
    }

    private fun deleteFileByUri(context: Context?, uri: Uri?) {
        if (context == null || uri == null) {
            return
        }
        try {
            // File Uris are deleted by path and content Uris through the resolver; other schemes
            // are left alone.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                val filePath = uri.path
                if (filePath != null) {
                    File(filePath).delete()
                }
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                context.contentResolver.delete(uri, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
