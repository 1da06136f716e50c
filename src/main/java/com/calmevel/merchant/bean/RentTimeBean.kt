/*
 * Holds an account's rental status for one game, with optional time window.
 */
package com.calmevel.merchant.bean

import androidx.annotation.Keep

/***
 * @param status 0停租 1可出租 2最大时长不可修改
 */
@Keep
data class RentTimeBean constructor(
    val accountNo:String?="",
    val gameId:Long?=0L,
    val status:Int?=0,
    val time:Time?){

    /**
     * Both times stay raw strings, unparsed here.
     */
    @Keep
    data class Time(val downTime:String,val upTime:String)
}
