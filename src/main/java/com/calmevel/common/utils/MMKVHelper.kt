/*
 * Wraps MMKV for typed key-value storage: initialize() sets up the library and records the process
 * mode, and each KVSpace opens its own MMKV instance by ID on first use. The property factories
 * return delegates that read and write one key through MMKV on every access. initialize must run
 * first, because a space reads the mode flag only once, when it opens.
 */
package com.calmevel.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.tencent.mmkv.MMKV

import kotlin.reflect.KProperty

object MMKVHelper {

    /**
     * 是否支持多进程
     */
    private var multiProcess = false

    @JvmStatic
    fun isMultiProcess() = multiProcess

    /**
     * Defaults to multi-process mode; a space already opened keeps the mode it had when it opened.
     */
    fun initialize(
        context: Context,
        multiProcess: Boolean = true /* 是否支持多进程 */
    ) {
        val extra = MMKV.initialize(context)
        Log.i("KVHelper", "MMKV initialized at: $extra, multiProcess=$multiProcess")
        this.multiProcess = multiProcess
    }

    abstract class KVSpace(val mmapID: String) {

        protected val mmkv: MMKV by lazy { openMmkv(mmapID) }

        /**
         * Each factory pairs the key with a decoder that holds its default and with the matching
         * put overload; the default applies only when the key is absent.
         */
        fun boolProperty(key: String, default: Boolean = false) =
            KVProperty<Boolean>(key, {
                decodeBool2(it, default)
            }, this::put)

        fun stringProperty(key: String, default: String = "") =
            KVProperty<String>(key, {
                decodeString2(it, default)
            }, this::put)

        fun longProperty(key: String, default: Long) =
            KVProperty<Long>(key, {
                decodeLong2(it, default)
            }, this::put)

        fun importFromPrefs(preferences: SharedPreferences) =
            mmkv.importFromSharedPreferences(preferences)

        // <editor-fold desc="MMKV">

        protected fun put(key: String, value: Long) {
            mmkv.encode(key, value)
        }

        protected fun put(key: String, value: String) {
            mmkv.encode(key, value)
        }

        protected fun put(key: String, value: Boolean) {
            mmkv.encode(key, value)
        }

        fun decodeBool2(key: String, default: Boolean) =
            mmkv.decodeBool(key, default)

        /**
         * decodeString can still return null, so the default is applied again to keep the property
         * non-null.
         */
        fun decodeString2(key: String, default: String) =
            mmkv.decodeString(key, default) ?: default

        fun decodeLong2(key: String, default: Long) =
            mmkv.decodeLong(key, default)
        // </editor-fold>

        // <editor-fold desc="MMKV">
        // 如果不支持多进程，那么使用单进程模式
        private fun openMmkv(mmapId: String): MMKV {
            return MMKV.mmkvWithID(mmapId,
                if (isMultiProcess()) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
            )
        }
        // </editor-fold>

        inner class KVProperty<T>(
            val key: String,
            val getter: (String) -> T,
            val setter: (String, T) -> Unit
        ) {
            /**
             * Every read and write goes straight to MMKV with no cached value, for example `var
             * flag by boolProperty("k")`.
             */
            @Suppress("unused")
            operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
                getter(key)

            @Suppress("unused")
            operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
                setter(key, value)
        }
    }
}
