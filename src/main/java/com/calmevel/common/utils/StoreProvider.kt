/*
 * Creates one AppKVSpace on first use and returns that same instance from MMKVHelper.getStore().
 */
package com.calmevel.common.utils

private object StoreProvider {
    val store: Lazy<AppKVSpace> = lazy {
        createStore()
    }

    fun createStore(): AppKVSpace {
        return AppKVSpace()
    }
}

fun MMKVHelper.getStore(): AppKVSpace = StoreProvider.store.value
