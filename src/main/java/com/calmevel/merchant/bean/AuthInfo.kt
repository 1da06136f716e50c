/*
 * A kept data holder for a user's ID card number, name, type and creation time.
 */
package com.calmevel.merchant.bean

import androidx.annotation.Keep

@Keep
data class AuthInfo (
    val createTime: String,
    val idcard: String,
    val name: String,
    val type: Int,
    val userId: Int)
