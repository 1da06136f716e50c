package com.calmevel.merchant.bean

import androidx.annotation.Keep
import java.io.Serializable

//order_status 0 已创建 　　1 上架中 　　2 提交失败(审核失败) 　　3 待发货 　　4 交易成功

@Keep
data class PaymentInfoBean(
    val accountPrice: Double,//金额
    val currentWxPayType: Int,//0,1
    val currentQqPayType: Int,//0,1
    val insureDayNum: Int,//保险时间，天数
    val insurePrice: Double,//保险金额
    val needPayPrice: Double,//实际支付价格
    val orderId: Long,//订单id
    val chargeType: Int,//购买时长类型：0:按天；1:按星期；2:按钟头部
    val orderStatus: Int,//order_status 0 已创建 　　1 上架中 　　2 提交失败(审核失败) 　　3 待发货 　　4 交易成功
    val payTypeList: List<String>,//支付方式
    val payPrice: Double,//实际支付价格
    val userBalanceDeduction: Double,//抵扣金额
    val userBalance: Double,//余额
    var desc: String,//保费描述
    var pddRoute: String,// pddRoute 路由
    val aliPayActivity: Int,//活动状态 0：不参加 1：参加，可分期（0不可分期1可分期）
    val aliPayActivityDesc: String?,//平台优惠活动描述信息
    var userCoinBalance: Long?,//钱包余额
) : Serializable
