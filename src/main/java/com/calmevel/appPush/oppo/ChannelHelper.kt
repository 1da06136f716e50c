/*
 * Registers three notification channels (account, IM and order), all at default importance, so
 * that notifications have a channel to post to on Android 8.0 and later. createChannels is the
 * single entry point that calls all three, and below API 26 every method does nothing.
 */
package com.calmevel.appPush.oppo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object ChannelHelper {
    fun createAccountChannel(context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications must name the ID "ACCOUNT" to land here; creating a channel whose ID
            // already exists does not change its importance, so repeated calls are harmless.
            val channel:NotificationChannel = NotificationChannel("ACCOUNT", "账号消息",NotificationManager.IMPORTANCE_DEFAULT)
            // 配置通知渠道的属性

            channel.setShowBadge(true)
            notificationManager?.createNotificationChannel(channel)


        }
    }

    fun createImChannel(context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel:NotificationChannel = NotificationChannel("IM", "即时通讯",NotificationManager.IMPORTANCE_DEFAULT)
            // 配置通知渠道的属性

            channel.setShowBadge(false)
            notificationManager?.createNotificationChannel(channel)


        }
    }

    /**
     * 创建推送的渠道
     */
    fun createOrderChannel(context: Context) {
       val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel:NotificationChannel = NotificationChannel("ORDER", "订单消息",NotificationManager.IMPORTANCE_DEFAULT)

            // 配置通知渠道的属性

            channel.setShowBadge(true)
            notificationManager?.createNotificationChannel(channel)


        }
    }

    fun createChannels(context: Context) {
        createAccountChannel(context)
        createImChannel(context)
        createOrderChannel(context)
    }
}
