package com.calmevel.update.bean

import androidx.annotation.Keep

/**
 * Update details from the server, all nullable; updateType 2 hides the dialog's close button.
 */
@Keep data class AppUpdateBean(
    val appVersion : String?,
    val content : String?,
    val size : String?,
    val longSize : String?,
    val title : String?,
    val updateType : Int?,
    val url : String?,
    val storeRoute : String?,
)
