/*
 * Holds the data for a withdrawal application: a list of QuotaBean amount options, coin, gem and
 * balance figures, and per-channel account, description and fee strings for the Alipay and WeChat
 * options. The coin and gem balances are stored as Long and the gem money as Float, but their
 * public setters take Int and widen the value, so every outside write goes through those setters.
 * The two account getters return "" in place of null or empty text.
 */
package com.calmevel.merchant.bean

import android.text.TextUtils
import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
class UserApplyInfoBean {
    /*额度类别*/
    var quota: List<QuotaBean>? = null

    /*总可提现金额*/
    var balanceMoney = 0f

    /**
     * 金币余额
     */
    var coinBalance: Long = 0
        private set

    /**
     * The property setter is private, so this is the only outside write path; taking an Int means
     * a balance above Int range cannot be assigned here.
     */
    fun setCoinBalance(coinBalance: Int) {
        this.coinBalance = coinBalance.toLong()
    }

    /*可提现的金币*/
    var coinBalanceMoney = 0f

    /**
     * 宝石余额
     */
    var gemBalance: Long = 0
        private set

    fun setGemBalance(gemBalance: Int) {
        this.gemBalance = gemBalance.toLong()
    }

    /*可提现的宝石金额*/
    var gemBalanceMoney = 0f
        private set

    /**
     * The value is kept as Float but set only from an Int, so no fractional amount can be
     * assigned; for example, 12 is stored as 12.0f.
     */
    fun setGemBalanceMoney(gemBalanceMoney: Int) {
        this.gemBalanceMoney = gemBalanceMoney.toFloat()
    }

    /*用户身份认证，用户的提现状态 0：正常，1：冻结代充值返点(F)，2：冻结待发货货款(S)，3：冻结异常交易(E)*/
    var certifieStatus = 0

    /**
     * 冻结中的金币
     */
    var blockCoinBalanceMoney: String? = null

    /**
     * 申请提现的金币
     */
    var applyCoinBalanceMoney: String? = null
    var userEA: Boolean? = false
    var applyCoinBalance: Long = 0

    /**
     * 税率
     */
    var taxNotice: String? = null
    var aliNameSame: Boolean? = null

    /**
     * 用户支付宝账号
     */
    var aliPayNo: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * Unlike aliPayNo, which reads back "" for null or empty text, this starts as "" but can still
     * be set to null and read as null.
     */
    var aliAccount: String? = ""

    /**
     * 个人可获得的提现次数
     */
    var dayLimit: String? = null

    /**
     * 用户微信账号
     */
    var wechatPayNo: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    var aliDesc: String? = null
    var wxDesc: String? = null
    var aliServiceFee: String? = null
    var wxServiceFee: String? = null
    var showAliPay = 0
    var showWechatPay = 0

    /**
     * One selectable withdrawal amount, with its fees, descriptions and selection and disabled
     * flags.
     */
    @Keep
    class QuotaBean {
        var isSelected = false

        /**额度*/
        var money: String? = null

        /**是否可以点击*/
        var disable = false

        /**提现的手续费*/
        var serviceCharge: String? = null

        /**提现的手续费*/
        var wxServiceCharge: String? = null

        /**额度: 1:普通提现 2:定制化提现（无法点击状态）  */
        var custom = 0

        /**类型描述的文案*/
        var des = ""

        /**普通提现金额描述*/
        var moneyDesc: String? = null

        /**是否为首提用户*/
        var isIsFirstApply = false
        /**
         * Parses money through BigDecimal, so "10.50" gives 10.5; null, empty or non-numeric text
         * makes the constructor throw, and the method returns 0.0.
         */
        fun moneyToNumber(): Double {
            try {
                return BigDecimal(money).toDouble()
            } catch (exception: Exception) {
            }

            return 0.0
        }
    }
}
