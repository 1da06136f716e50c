package com.calmevel.merchant.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Shows the given comma-separated texts as QR codes in a dialog over the top page.
 */
object QRCodeUtils {
    fun encode(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    fun show(urls: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        urls.split(",").filter { it.isNotBlank() }.forEach {
            column.addView(ImageView(activity).apply { setImageBitmap(encode(it.trim(), 480)) })
        }
        AlertDialog.Builder(activity).setView(column).setPositiveButton("关闭", null).show()
    }
}
