/*
 * Wraps Log.i with a switch: logInfo writes only while enabled is true, which it is at start, and
 * setEnabled changes it for the whole process.
 */
package com.calmevel.common.utils

import android.util.Log

object LogUtils2 {
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        LogUtils2.enabled = enabled
    }

    @JvmStatic
    fun logInfo(tag: String? = "===>>>", msg: String) {
        if (enabled) {
            Log.i(tag, msg)
        }
    }

}
