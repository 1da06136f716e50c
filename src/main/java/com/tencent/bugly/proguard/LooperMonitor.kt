/*
 * Monitors main-thread message lag. Starting is gated by feature 102. start reads the looper_stack
 * plugin settings or falls back to defaults, builds a LagObserver, wires its looper, name,
 * callback and sampler, prepares its stack provider and registers it with LooperObserverRegistry.
 * stop undoes that registration and stops the provider. The monitor is also the observer's
 * sampler, answering isActive before each message. It is the listener too, receiving collected
 * stacks and passing them to MonitorReporter.
 */
package com.tencent.bugly.proguard

import android.os.Looper

class LooperMonitor : MonitorBase(), LooperSampler, LagListener {

    /**
     * Moves from STATE_IDLE to STATE_RUNNING on the first start that gets past the feature check;
     * stop leaves it unchanged.
     */
    private var state = STATE_IDLE
    /**
     * Blocks a second start from creating and registering another observer; cleared by stop and
     * whenever feature 102 is off.
     */
    private var started = false
    private var lagParam = LagParam()
    private var observer: LagObserver? = null

    override fun getMonitorName(): String {
        return "looper_stack"
    }

    override fun start() {
        // 注册主线程(mainLooper)
        if (FeatureGate.isEnabled(102)) {
            // 是否已启动监听
            if (!started) {
                // 获取主线程卡顿监控配置
                val pluginByKind = FeatureGate.getPlugin("looper_stack")
                // If getPlugin returns anything else, including null after it catches a Throwable,
                // the defaults are threshold 200, normal threshold 52 and fps off.
                if (pluginByKind is LooperStackConfig) {
                    lagParam.threshold = pluginByKind.threshold
                    lagParam.normalThreshold = pluginByKind.getNormalThreshold()
                    lagParam.fpsEnable = pluginByKind.isFpsEnable()
                } else {
                    lagParam.threshold = 200L
                    lagParam.normalThreshold = 52L
                    lagParam.fpsEnable = false
                }
                Logger2.d("RMonitor_looper_Monitor", "start lagParam: " + lagParam)
                // LagObserver chooses its stack provider while it is being constructed, so
                // stackProvider already exists when prepare is called below.
                val lagObserver = LagObserver(lagParam)
                observer = lagObserver
                // 设置目标对象
                val targetLooper = Looper.getMainLooper()
                // These fields are set after construction. Until sampler is assigned, the observer
                // starts no collection.
                lagObserver.looper = targetLooper
                // 设置主线程名称
                lagObserver.looperName = targetLooper.thread.name
                // 设置采集监听
                lagObserver.callback = this
                // 准备采集 Looper 的堆栈
                lagObserver.stackProvider.prepare(targetLooper.thread, lagObserver.lagParam, lagObserver)
                // 赋值采集回调
                lagObserver.sampler = this
                // 注册 Looper 观察者
                lagObserver.looper?.let { looper ->
                    LooperObserverRegistry.register(looper, lagObserver)
                }
                Logger2.i("RMonitor_looper_Observer", "prepare, looperName[${lagObserver.looperName}]")
                // 标记是否启动成功
                started = (observer != null)
                // updateStatus receives 0 once an observer is held, 2 if none is, and 1 when
                // feature 102 is off.
                if (started) updateStatus(0) else updateStatus(2)
                synchronized(state) {
                    // Only an idle monitor becomes running; a state already at STATE_RUNNING is
                    // left as is.
                    if (state == STATE_IDLE) {
                        state = STATE_RUNNING
                    }
                }
            } else {
                Logger2.i("RMonitor_looper_Monitor", "has started yet.")
            }
        } else {
            Logger2.i("RMonitor_looper_Monitor", "start, can not collect")
            started = false
            updateStatus(1)
        }
    }

    override fun stop() {
        Logger2.i("RMonitor_looper_Monitor", "stop")
        // 注销主线程(mainLooper)
        val current = observer
        // Unregistering uses the looper before it is nulled, so the registry receives the same
        // Looper it was registered with.
        if (current != null) {
            // 注销 Looper 观察者
            current.looper?.let { looper ->
                LooperObserverRegistry.unregister(looper, current)
            }
            current.looper = null
            // 停止采集 Looper 的堆栈
            current.stackProvider.stop()
            Logger2.i("RMonitor_looper_Observer", "stop, looperName[${current.looperName}]")
        }
        // Reset even when no observer existed, so repeated stop calls just clear the flags and
        // call onMonitorStopped again.
        observer = null
        // 标记为未启动
        started = false
        onMonitorStopped()
    }

    /**
     * The observer calls this before each message. It is true only after start reached
     * STATE_RUNNING while sampling for 102 is on.
     */
    override fun isActive(): Boolean {
        // 是否初始化启动过，且启用了
        return state == STATE_RUNNING && FeatureGate.isLooperSupported()
    }

    override fun onStackCollected(monitorInfo: MonitorInfo?) {
        // 上报堆栈监控数据
        if (monitorInfo != null) {
            // A detail report is sent only when a stack was captured; the summary report goes out
            // for every non-null info.
            if (monitorInfo.stackInfo != null) {
                MonitorReporter.reportDetail(monitorInfo)
            }
            MonitorReporter.report(monitorInfo)
        }
    }

    companion object {

        private const val STATE_IDLE = 0
        private const val STATE_RUNNING = 2
    }
}
