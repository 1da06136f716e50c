/*
 * Listens for IM business messages and turns each into a route run on the top activity, and starts
 * the IM service from a login result. A message is parsed on a TaskRunner thread, then navigation
 * is posted to the UI thread. startIm moves startImService onto a TaskRunner thread, which starts
 * the service only for a usable user id and server address.
 */
package com.calmevel.merchant.sdk

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.router.RouterManage
import com.library.im.bean.ImBusinessBean
import com.library.im.bean.ImRouterBean
import com.library.im.service.ImMessageService
import task.TaskRunner

abstract class ImBootstrap {
    companion object {
        /**
         * 订阅IM业务消息。
         */
        fun observeImMessages() {
            // observeForever has no lifecycle owner, so the observer stays registered; each call
            // adds another observer, and every added observer handles every message.
            ImMessageService.subscribeIm(23).observeForever(Observer { message -> handleBusinessMessage(message) })
        }

        /**
         * 处理业务消息：转发到路由并执行。
         *
         * @param message 业务消息对象。
         */
        private fun handleBusinessMessage(message: ImBusinessBean) {
            val androidRouter = message.content
            TaskRunner.execute { routeImMessage(androidRouter) }
        }

        /**
         * 根据路由JSON执行路由动作。
         *
         * @param androidRouter 路由JSON字符串。
         */
        private fun routeImMessage(androidRouter: String?) {
            val routerBean = GsonUtils.fromJson(androidRouter, ImRouterBean::class.java)
            // Only navigation is posted to the UI thread, since it touches the top activity; JSON
            // parsing stays on the worker thread.
            ThreadUtils.runOnUiThread { executeRoute(routerBean) }
        }

        /**
         * 执行路由跳转。
         *
         * @param routerBean IM路由对象。
         */
        private fun executeRoute(routerBean: ImRouterBean) {
            RouterManage.executeRouter(ActivityUtils.getTopActivity(), routerBean.androidRoute)
        }

        /**
         * 启动IM服务，依赖登陆结果。
         *
         * @param loginBean 登陆结果。
         * @param context 上下文，用于启动服务。
         */
        fun startImService(loginBean: LoginBean?, context: Context) {
            // Starts only if userId is non-empty and not "-1" and the address is non-empty; for
            // example userId "1024" with a non-empty address starts the service with 1024L, while
            // "-1" or a null loginBean does nothing.
            loginBean?.let {
                if (!TextUtils.isEmpty(it.userId) && !TextUtils.equals(it.userId, "-1")
                ) it.imServerAddress?.let { address ->
                    if (!TextUtils.isEmpty(address)) ImMessageService.start(context, address, it.userId.toLong(), "pro")
                }
            }
        }

        /**
         * 启动IM。
         *
         * @param context 上下文。
         * @param mLoginBean 登陆结果。
         */
        fun startIm(context: Context?, mLoginBean: LoginBean?) {
            // A null context returns without queuing any work.
            if (context == null) return
            TaskRunner.execute { startImService(mLoginBean, context) }
        }
    }
}
