/*
 * Holds one app's listing details, every field nullable; @Keep stops R8 or ProGuard from removing
 * or renaming the class and its members.
 */
package com.calmevel.multiapp.bean

import androidx.annotation.Keep

@Keep
data class ApplicationInfoBean(
    val agreement: String?,
    val appSign: String?,
    val desc: String?,
    val developer: String?,
    val downloadUrl: String?,
    val gameIcon: String?,
    val gameId: Int?,
    val launcher: Boolean?,
    val longSize: Long?,
    val name: String?,
    val packageName: String?,
    val route: String?,
    val size: String?,
    val version: String?
)
