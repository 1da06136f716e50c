// Stand-in for EasyFloat's callback DSL (com.github.princekin-f:EasyFloat, not served).
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
    internal var show: ((View) -> Unit)? = null
    internal var dismiss: (() -> Unit)? = null

    inner class Builder {
        fun createResult(action: (Boolean, String?, View?) -> Unit) { createResult = action }
        fun show(action: (View) -> Unit) { show = action }
        fun dismiss(action: () -> Unit) { dismiss = action }
    }
}

/** Animates a float's entry and exit; null means none. */
interface OnFloatAnimator
