/*
 * Receives a bitmap that Glide loaded after an image long-press. It writes the bitmap to
 * ImageFileUtils.getCameraDirectory() as a .jpeg file named by the current epoch milliseconds,
 * then shows a success or failure toast.
 */
package com.calmevel.merchant.page.common

import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.utils.ImageFileUtils
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SaveImageTarget : CustomTarget<Bitmap>() {

    /**
     * Nothing to release here, because the bitmap is only written to a file and never shown in a
     * view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {

        saveBitmap(resource, transition)
    }


    fun saveBitmap(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val save = ImageFileUtils.saveBitmap(
            resource,
            ImageFileUtils.getCameraDirectory(), "${System.currentTimeMillis()}.jpeg"
        )

        if (save) {
            ToastUtils.showShort("保存成功", "")
        } else {
            ToastUtils.showShort("保存失败")
        }
    }

}
