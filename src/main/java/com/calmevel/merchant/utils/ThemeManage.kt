package com.calmevel.merchant.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.GsonUtils
import com.calmevel.merchant.bean.AppThemeBean
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.vallario.network.request.ApiRequest
import merchantapi.MerchantApi

/**
 * The splash theme: GET /api/sdk/guide is stored for the next start, whose splash shows the stored
 * opening picture for the stored time.
 */
object ThemeManage {

    fun getOpenTime(): Long = MMKVHelper.getStore().splashAwaitTime

    @JvmStatic
    fun initThemeData() {
        ApiRequest.safeApiRequest<AppThemeBean> {
            showToast = false
            api = { ApiRequest.getDefaultApiService(MerchantApi::class.java).getSdkGuide() }
            onSuccessEmptyData { bean ->
                val store = MMKVHelper.getStore()
                store.appThemeConfig = GsonUtils.toJson(bean)
                store.splashImageUrl = bean?.openPic ?: ""
                bean?.openTime?.let { store.splashAwaitTime = it }
            }
        }
    }

    /** Shows the stored opening picture; the callback tells whether one is shown. */
    @JvmStatic
    fun loadOpenPic(imageView: ImageView?, callback: (Boolean) -> Unit) {
        val url = MMKVHelper.getStore().splashImageUrl
        if (imageView == null || url.isEmpty()) {
            callback(false)
            return
        }
        Glide.with(imageView).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback(false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback(true)
                return false
            }
        }).into(imageView)
    }
}
