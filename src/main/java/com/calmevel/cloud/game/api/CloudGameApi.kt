package com.calmevel.cloud.game.api

import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.bean.NetworkData
import com.calmevel.cloud.game.bean.VpnConfigBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Each method binds to the path in its annotation, with named parameters taken from the arguments.
 * Paths are relative, so they resolve against whatever base the client is built with.
 */
interface CloudGameApi {
    @GET("/api/hmy/checkErrorRelieve")
    suspend fun checkErrorRelieve(@Query("dataId") dataId: String, @Query("token") token: String): NetworkData<Any>

    @GET("/api/hmy/getAuthLicense")
    suspend fun getAuthLicense(@Query("dataId") dataId: String, @Query("type") type: Int): NetworkData<CloudGameConfigBean>

    @GET("/api/hmy/getOrderStatus")
    suspend fun getOrderStatus(@Query("orderId") orderId: String, @Query("token") token: String): NetworkData<Int>

    /**
     * The path carries a V2 suffix that the method name lacks.
     */
    @GET("/api/hmy/getRentLicenseV2")
    suspend fun getRentLicense(@Query("orderId") orderId: String): NetworkData<CloudGameConfigBean>

    @GET("/api/hmy/getTrustConfig")
    suspend fun getTrustConfig(@Query("accountNo") accountNo: String): NetworkData<CloudGameConfigBean>

    @GET("/api/qq/cloudGame")
    suspend fun getVpnConfig(): NetworkData<VpnConfigBean>

    @GET("/api/trade/order/preRenew")
    suspend fun preRenewOrder(@Query("orderId") orderId: String, @Query("type") type: Int): NetworkData<Any>

    @GET("/api/hmy/startReported")
    suspend fun startReported(@Query("cid") cid: String, @Query("dataId") dataId: String, @Query("token") token: String, @Query("type") type: Int, @Query("orderId") orderId: String?)
}
