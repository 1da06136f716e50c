package com.calmevel.merchant.page.common

import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.utils.ImageFileUtils
import u2.g_2
import v2.d_2

class SaveImageTarget : g_2<Bitmap>() {


    override fun b(
        resource: Bitmap,
        transition: d_2<in Bitmap>?
    ) {

        saveBitmap(resource, transition)
    }


    fun saveBitmap(
        resource: Bitmap,
        transition: d_2<in Bitmap>?
    ) {
        val save = ImageFileUtils.saveBitmap(
            resource,
            ImageFileUtils.getCameraDirectory(), "${System.currentTimeMillis()}.jpeg"
        )

        if (save) {
            ToastUtils.y("保存成功", "")
        } else {
            ToastUtils.y("保存失败")
        }
    }

}
