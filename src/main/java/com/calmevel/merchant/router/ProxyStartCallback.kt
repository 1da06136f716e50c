/*
 * Proxy-start callback whose success and failure handlers both do nothing.
 */
package com.calmevel.merchant.router

import callback.ProxyStartCallbackBase

/**
 * 开启代理服务回调
 */
class ProxyStartCallback : ProxyStartCallbackBase() {
    override fun onSuccess() {
    }

    override fun onFailure() {
    }

}
