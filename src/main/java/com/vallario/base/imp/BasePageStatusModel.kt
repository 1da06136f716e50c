/*
 * Subclasses register page status layouts by integer code in initPageStatus, and they are stored
 * in a shared map.
 */
package com.vallario.base.imp

import com.vallario.base.status.BasePageStatus

/**
 * 说明：界面布局状态数据
 **/
abstract class BasePageStatusModel {

    abstract val animationDuration: Long // 动画时间

    internal val pageStatusData: HashMap<Int, BasePageStatus> = HashMap()

    abstract fun initPageStatus()

    fun addPageStatus(status: Int, pageStatus: BasePageStatus) {
        // Adding a code that already exists replaces its earlier layout.
        pageStatusData[status] = pageStatus
    }

}
