/*
 * Links the IM message service to app navigation: init turns each incoming message into a route,
 * and start launches the service for a logged-in user, doing the checks and launch on a background
 * task.
 */
package com.calmevel.merchant.sdk

import android.content.Context
import android.text.TextUtils
import background.BackgroundTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.router.RouterManage
import com.library.im.bean.ImRouterBean
import com.library.im.service.ImMessageService

class ImMessageSDK {
    companion object {
        fun init() {
            // observeForever never detaches, so each init call adds another observer that stays
            // registered.
            ImMessageService.subscribeIm(23).observeForever { (_, content) ->
                //处理接到的消息
                BackgroundTask.execute {
                    // Each message body is parsed as JSON into an ImRouterBean off the main
                    // thread.
                    val route = GsonUtils.fromJson(content, ImRouterBean::class.java)
                    ThreadUtils.runOnUiThread {
                        // Routing runs on the UI thread against whichever activity is on top at
                        // that moment.
                        RouterManage.executeRouter(ActivityUtils.getTopActivity(), route.androidRoute)
                    }
                }
            }
        }

        fun start(context: Context?, bean: LoginBean?) {
            if (context == null) {
                return
            }
            BackgroundTask.execute {
                if (bean == null) return@execute
                // An empty userId or one equal to "-1" ends start here without launching the
                // service.
                if (TextUtils.isEmpty(bean.userId) || TextUtils.equals(bean.userId, "-1")) {
                    return@execute
                }
                //获取 address
                val address = bean.imServerAddress
                if (TextUtils.isEmpty(address)) {
                    return@execute
                }
                //启动 im 消息服务
                ImMessageService.start(context, address, bean.userId.toLong(), "pro")
            }
        }

    }
}
