/*
 * Keeps a Context and builds its ContextHelper only on first request, then hands out that same
 * instance from both getters.
 */
package app.context

import android.content.Context
import helper.Helper
import helperimpl.ContextHelper

class ContextHolder(context: Context) {
    private val contextLazy: Lazy<ContextHelper> = lazy { createHelper(context) }

    private fun createHelper(context: Context): ContextHelper = ContextHelper(context)

    fun getLazyHelper(): ContextHelper = contextLazy.value

    fun getHelper(): Helper = getLazyHelper()
}
