package com.calmevel.update.bean

import androidx.annotation.Keep

/**
 * System config pairing optional update details with a nullable publish number.
 */
@Keep data class SysConfigBean(
    val update: AppUpdateBean?,
    val publishNumber: String?,
)
