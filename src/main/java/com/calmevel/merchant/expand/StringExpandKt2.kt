@file:JvmName("StringExpandKt2")

package com.calmevel.merchant.expand

import android.text.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Empty gives 0.0, while non-numeric text throws from BigDecimal.
 */
fun String.toDoubleOrZero(): Double {
    return if (!TextUtils.isEmpty(this)) {
        BigDecimal(this).toDouble()
    } else {
        0.0
    }
}

/**
 * Drops grouping and trailing zeros, e.g. "12.50" becomes "12.5", and keeps up to 11 decimals.
 */
fun String.formatNumber(): String {
    return try {
        // 使用 DecimalFormat 来格式化双精度数
        val formatter = DecimalFormat("###################.###########")
        formatter.format(this.toDouble())
    } catch (e: Exception) {
        // 捕获异常并打印堆栈信息
        e.printStackTrace()
        // 发生异常时返回原始字符串
        this
    }
}
