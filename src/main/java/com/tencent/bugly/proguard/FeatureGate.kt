package com.tencent.bugly.proguard

/** 业务侧读取 `ConfigRegistry` + `FeatureFlags` 的入口。 */
object FeatureGate {

    /** `FeatureFlags.canCollect(code)`。 */
    @JvmStatic
    fun isEnabled(code: Int): Boolean {
        return FeatureFlags.canCollect(code)
    }

    /**
     * Look up a plugin by name in the `PluginRegistry`.
     *
     * Returns `null` on Throwable.
     */
    @JvmStatic
    fun getPlugin(name: String): PluginConfig? {
        // Any Throwable from the lookup becomes null, so a failure looks the same as an unknown
        // plugin name.
        return try {
            ConfigRegistry
            PluginRegistry.findPlugin(name)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Convenience: 查询 looper（102）的采样开关。
     * 直接走 `FeatureFlags.shouldSample(102)`。
     */
    @JvmStatic
    fun isLooperSupported(): Boolean {
        return FeatureFlags.shouldSample(102)
    }
}
