/*
 * Loads a bitmap from a file path and hands it to uploadOss with watermark text and quality. The
 * resulting string comes back through a LiveData that the method returns at once, before the
 * upload finishes. The callback value is set through ThreadUtils.runOnUiThread because
 * LiveData.setValue must run on the main thread.
 */
package com.calmevel.merchant.page.common

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.merchant.expand.uploadOss
import com.vallario.base.viewmodel.BaseViewModel

class WebActivityViewModel : BaseViewModel() {

    fun createWatermarkLiveData(
        watermarkText: String?,
        quality: Int,
        path: String?
    ): MutableLiveData<String> {
        val imageUrl = MutableLiveData<String>()
        try {
            // If getBitmap yields null, !! throws and the catch below sets an empty string.
            // Observers that subscribe later still receive that empty string as the latest value.
            val bitmap = ImageUtils.getBitmap(path)!!
            bitmap.uploadOss(watermarkText ?: "", quality) {
                postValueAsync(imageUrl, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            imageUrl.value = ""
        }
        return imageUrl
    }

    private fun postValueAsync(imageUrl: MutableLiveData<String>, it: String) {
        ThreadUtils.runOnUiThread { assignValue(imageUrl, it) }
    }

    private fun assignValue(imageUrl: MutableLiveData<String>, it: String) {
        imageUrl.value = it
    }
}
