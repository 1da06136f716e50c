package com.calmevel.merchant.bean

import androidx.annotation.Keep

/**
 * 账号筛选 tab
 */
@Keep
data class AccountListTabBean(
    val desc: String?,
    val number: Int?,
    val queryType: Int?
)
