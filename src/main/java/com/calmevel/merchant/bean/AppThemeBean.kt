package com.calmevel.merchant.bean

import androidx.annotation.Keep

/**
 * The splash guide of GET /api/sdk/guide: the opening picture and how long it shows (ms).
 */
@Keep
data class AppThemeBean(
    val openPic: String? = null,
    val openTime: Long? = null
)
