/*
 * Carries a tax calculation result; every field is a nullable string defaulting to empty.
 */
package com.calmevel.merchant.bean

import androidx.annotation.Keep

@Keep
data class TaxCalculationBean(
    val amount: String? = "",
    val idCard: String? = "",
    val name: String? = "",
    val netPayment: String? = "",
    val taxNotice: String? = "",
    val taxTotal: String? = "",
    val taxRequestId: String? = ""
)
