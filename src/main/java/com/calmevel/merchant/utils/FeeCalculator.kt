package com.calmevel.merchant.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 自定义提现金额的手续费（元，两位小数）：微信按 1% 收取、最低 0.01 元；支付宝不收手续费。
 * 金额为空或不是数字时按 0 计。
 */
object FeeCalculator {
    private val WECHAT_RATE = BigDecimal("0.01")
    private val WECHAT_MIN = BigDecimal("0.01")

    fun wechatServiceCharge(money: String?): String {
        val amount = money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (amount.signum() <= 0) return "0.00"
        return amount.multiply(WECHAT_RATE).max(WECHAT_MIN).setScale(2, RoundingMode.UP).toPlainString()
    }

    fun alipayServiceCharge(money: String?): String = "0.00"
}
