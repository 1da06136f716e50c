/*
 * Holds account counts, income figures, profile fields and ranking lists, all as nullable fields.
 * Every class here implements java.io.Serializable, so the whole tree can be serialized as one
 * object graph. Only rankingList and accountInfo are var, so they can be replaced after
 * construction.
 */
package com.calmevel.merchant.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these classes and members. Java
 * serialization also requires the runtime value of userStatus to be serializable.
 */
@Keep
data class HomeDataBean(
    val accountsNumber: AccountsNumber?,
    val annualizedReturn: Double?,
    val captainLevel: Int?,
    val gender: Int?,
    val honorLevel: Int?,
    val level: Int?,
    val monthIncome: Double?,
    val nickName: String?,
    val score: Double?,
    val todayIncome: Double?,
    val totalIncome: Double?,
    val userIcon: String?,
    val userId: Int?,
    val userLevel: Int?,
    val userStatus: Any?,
    val yesterdayIncome: Double?,
    var rankingList: RankingListBean?,
    var accountInfo: MutableList<AccountInfoBean>?

) : java.io.Serializable {
    /**
     * Must be Serializable because serializing the outer bean also serializes this referenced
     * object.
     */
    @Keep
    data class AccountsNumber(
        val leaseAccount: Int?,
        val totalAccount: Int?
    ) : java.io.Serializable

    /**
     * When built with Kotlin defaults, the lists start empty and mineIncome starts null;
     * mineAccount reuses AccountIncome.
     */
    @Keep
    data class RankingListBean(
        var accountIncome: MutableList<AccountIncome>? = mutableListOf(),
        var gameYield: MutableList<GameYield>? = mutableListOf(),
        var mineAccount: MutableList<AccountIncome>? = mutableListOf(),
        var mineIncome: MineIncome? = null,
        var ownerIncome: MutableList<OwnerIncome>? = mutableListOf()
    ) : java.io.Serializable {
        @Keep
        data class AccountIncome(
            val id: Long?,
            val userId: String?,
            val income: Double?,
            val nickName: String?
        ) : java.io.Serializable

        /**
         * Unlike the Double income fields, yield is a String.
         */
        @Keep
        data class GameYield(
            val avatar: String?,
            val nickName: String?,
            val yield: String?
        ) : java.io.Serializable

        @Keep
        data class MineIncome(
            val avatar: String?,
            val id: Long?,
            val income: Double?,
            val nickName: String?
        ) : java.io.Serializable

        @Keep
        data class OwnerIncome(
            val avatar: String?,
            val id: Long?,
            val income: Double?,
            val nickName: String?,
            val userId: String?
        ) : java.io.Serializable
    }
}
