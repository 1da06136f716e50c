/*
 * Builds a context whose resources use a given font scale, copying the current configuration so
 * the original is left unchanged.
 */
package com.vallario.base.utils

import android.content.Context
import android.content.res.Configuration

class BaseLibraryUtils {

    companion object {
        @JvmStatic
        fun getFontScaleConfigurationContext(context: Context?, fontScale: Float): Context? {
            val configuration: Configuration? = context?.resources?.configuration?.let { Configuration(it) }
            // Returns the input context unchanged when its scale already matches, and a null
            // context yields null.
            if (configuration?.fontScale != fontScale) {
                configuration?.fontScale = fontScale
                if (configuration != null) {
                    return context!!.createConfigurationContext(configuration)
                }
                return null
            }
            return context
        }
    }
}
