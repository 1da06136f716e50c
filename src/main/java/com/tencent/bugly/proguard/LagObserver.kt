/*
 * Observes each Looper message and turns its begin and end into starting and stopping a stack
 * collection. The constructor picks the stack provider from the looper plugin (102) config. The
 * owner must then set looper, looperName, callback and sampler. onBeforeStack asks the sampler
 * whether to collect. The collecting flag carries that answer to onAfterStack, which stops the
 * provider with the message times. Collected stacks return through onStackCollected, which
 * forwards only slow messages to the callback on Executor2.
 */
package com.tencent.bugly.proguard

import android.os.Debug
import android.os.Looper

/** `LooperObserver` 实现：把每条消息的 begin/end 转成堆栈采集的开始/结束。
 *
 *  Constructor 注入 `LagParam`。
 *  Properties: `collecting` 是私有 flag；`sampler` 是可空的 `LooperSampler`。
 */
class LagObserver(var lagParam: LagParam) : LooperObserver, LagListener {

    /**
     * Shared between onBeforeStack and onAfterStack, so stopCollect runs only when startCollect
     * ran for the same message.
     */
    private var collecting = false
    var callback: LagListener? = null
    var looper: Looper? = null
    lateinit var looperName: String
    /**
     * Until the owner assigns it, onBeforeStack treats sampling as inactive and starts no
     * collection.
     */
    var sampler: LooperSampler? = null
    lateinit var stackProvider: StackSampler

    init {
        // 按配置的采样率决定是否使用 QuickStackProvider
        val configByKind = ConfigRegistry.getConfig().getPluginEntry(102).pluginConfig
        run {
            // With a quick stack rate of 0.3, Math.random() falls below it in about 30% of draws.
            // A rate of 0 never picks QuickStackProvider, and a non-LooperStackConfig always falls
            // back.
            val provider: QuickStackProvider? = if (configByKind is LooperStackConfig &&
                java.lang.Math.random() < configByKind.getQuickStackRate()) {
                QuickStackProvider()
            } else {
                null
            }
            if (provider != null) {
                // A drawn QuickStackProvider is kept only on devices that support it; otherwise
                // DefaultStackProvider is used.
                if (QuickStackProvider.isSupported()) {
                    Logger2.d("RMonitor_looper_Observer", "getStackProvider, QuickStackProvider")
                    stackProvider = provider
                    collecting = true
                } else {
                    stackProvider = DefaultStackProvider()
                    collecting = true
                }
            } else {
                stackProvider = DefaultStackProvider()
                collecting = true
            }
        }
    }

    override fun onBeforeStack(msg: String, beginTime: Long) {
        val active = sampler?.isActive() ?: false
        collecting = active
        if (collecting) {
            stackProvider.startCollect()
        }
    }

    override fun onAfterStack(msg: String, beginTime: Long, endTime: Long) {
        // 采集过了就停止
        if (collecting) {
            // 停止采集
            stackProvider.stopCollect(beginTime, endTime)
        }
        collecting = true
    }

    override fun onStackCollected(monitorInfo: MonitorInfo?) {
        // 如果是debug的话会走到这里
        if (Debug.isDebuggerConnected()) {
            Logger2.d("RMonitor_looper_Observer", "onAfterStack, in debugger mode.")
            return
        }
        // 卡顿时间超阈值后，干的事
        if (monitorInfo != null && monitorInfo.duration > lagParam.threshold) {
            // 异步上报
            Executor2.post(Runnable {
                // 消息通知
                val lagListener = callback
                // callback is read when the posted task runs, not when it is posted, so a callback
                // cleared in between receives nothing.
                if (lagListener != null) {
                    lagListener.onStackCollected(monitorInfo)
                }
            })
        }
    }
}
