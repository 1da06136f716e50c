package com.library.im.bean

/**
 * 路由业务信息
 */
data class ImBusinessBean(
    // 业务code
    val operation: Int?,
    // 业务内容
    val content: String?)
