/*
 * Declares common screen actions: a loading indicator, toasts, switching the page status and
 * refreshing page data.
 */
package com.vallario.base.imp

/**
 * 说明：通用界面功能接口
 **/
interface BaseComponentFunction {

    fun showLoading(msg: String = "正在加载...")

    fun switchPageSucceedStatus()

    fun switchPageStatus(status: Int, title: String = "", message: String = "")

    fun onRefreshPageData()

    fun showToast(msg: String)

    fun dismissLoading()

}
