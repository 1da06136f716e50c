/*
 * Nullable configuration values, mostly strings; @Keep stops code shrinking from removing or
 * renaming the class and its fields.
 */
package com.calmevel.cloud.game.bean

import androidx.annotation.Keep

@Keep
data class VpnConfigBean(
    val allowAddress: String?,
    val failRoute: String?,
    val maskAddress: String?,
    val `package`: String?,
    val port: String?,
    val robotUid: Int?,
    val successRoute: String?,
    val toUser: Int?,
    val token: String?,
    val url: String?,
)
