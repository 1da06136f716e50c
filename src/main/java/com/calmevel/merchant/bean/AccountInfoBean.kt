/*
 * Holds one account's data as nullable fields, with nested types for rent timing, auto-rent status
 * and a rent tip. Two helper checks derive flags from authType and buyPrice.
 */
package com.calmevel.merchant.bean

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class AccountInfoBean(
    val accountNo: String?,
    val accountRentMessage: AccountRentMessage?,
    val areaType: Int?,
    val authType: Int?,
    val banStatus: Int?,
    val changePriceRoute: String?,
    val collectNum: Int?,
    val collectPicUrl: String?,
    val credit: Int?,
    val dataId: Long?,
    val detailRoute: String?,
    val discountDesc: String?,
    val exceptionMsg: String?,
    val faceCheck: Int?,
    val gameId: Long?,
    val hmyAuthStatus: Boolean?,
    val incomeRatio: String?,
    val buyPriceTime: Long?,
    val longRentPrice: Double?,
    val manageStatus: Int?,
    val model: Int?,
    val refreshToken: Int?,
    val route: String?,
    val roleName: String?,
    val changePassRoute: String?,
    val title: String?,
    val serverType: Int?,
    val shortRentPrice: Double?,
    val buyPrice: String?,
    val status: Int?,
    val accountAuditStatus: Int?,
    val userFootprintNum: Int?,
    val accountAutoRentVo: AccountAutoRentVo?,
    val rentTip:RentTip?
) {
    fun isDisplayType(): Boolean {
        // Only an authType of exactly 4 gives true; null or any other value gives false.
        return authType != null && authType == 4
    }

    fun isEditBuyPrice(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so this is true only while no buy price is
        // set; a value such as "0" counts as set and gives false.
        return TextUtils.isEmpty(buyPrice)
    }

    @Keep
    data class AccountAutoRentVo(
        val status: Int?
    )
    @Keep
    data class AccountRentMessage(
        val countdownBeginTime: Long?,
        val countdownMillisecond: Long?,
        val hasFace: Boolean?,
        val orderModel: Int?,
        val rentEndTime: Long?,
        val rentStartTime: Long?,
        val timeStop: Boolean?
    )
    @Keep
    data class RentTip(
        val title: String?,
        val content: String?
    )
}
