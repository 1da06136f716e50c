package com.calmevel.common.utils

private object StoreProvider {
    /**
     * Created once, on the first getStore() call. The default lazy is synchronized, so every
     * thread shares one instance.
     */
    val store: Lazy<DelayInfoCallback> = lazy {
        createStore()
    }

    fun createStore(): DelayInfoCallback {
        return DelayInfoCallback()
    }
}

fun MMKVHelper.getStore(): DelayInfoCallback = StoreProvider.store.value
