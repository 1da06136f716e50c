// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): a system-overlay float
// window per tag, added through the WindowManager when the app may draw overlays; the creation
// result, show and dismiss reach the registered callbacks.
package com.lzf.easyfloat

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator

class EasyFloat {
    class Builder internal constructor(private val context: Context) {
        private var view: View? = null
        private var tag: String? = null
        private var gravity = Gravity.CENTER
        private var matchWidth = false
        private var matchHeight = false
        private val callbacks = FloatCallbacks()

        fun setLayout(layoutView: View) = apply { view = layoutView }
        fun setTag(floatTag: String?) = apply { tag = floatTag }
        /**
         * The offsets are dropped in this stub, so the float sits flush against the gravity edge;
         * EasyFloat moves the float by offsetX and offsetY.
         */
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply { this.gravity = gravity }
        /**
         * The pattern is ignored here, so every float becomes a system overlay that needs overlay
         * permission; EasyFloat adds a CURRENT_ACTIVITY float to the activity itself, without that
         * permission.
         */
        fun setShowPattern(showPattern: ShowPattern) = this
        fun setSidePattern(sidePattern: SidePattern) = this
        fun setDragEnable(dragEnable: Boolean) = this
        fun setAnimator(animator: OnFloatAnimator?) = this
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply { matchWidth = widthMatch; matchHeight = heightMatch }
        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.Builder().builder() }

        fun show() {
            val v = view ?: return callbacks.createResult?.invoke(false, "No layout exception. You need to set up the layout file.", null) ?: Unit
            val key = tag ?: v.javaClass.name
            if (floats.containsKey(key)) return callbacks.createResult?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null) ?: Unit
            if (!Settings.canDrawOverlays(context)) return callbacks.createResult?.invoke(false, "No permission exception. You need to turn on overlay permissions.", null) ?: Unit
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams(
                if (matchWidth) -1 else -2, if (matchHeight) -1 else -2,
                if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            ).also { it.gravity = gravity }
            wm.addView(v, params)
            floats[key] = Float(wm, v, callbacks)
            callbacks.createResult?.invoke(true, null, v)
            callbacks.show?.invoke(v)
        }
    }

    private class Float(val wm: WindowManager, val view: View, val callbacks: FloatCallbacks)

    companion object {
        private val floats = LinkedHashMap<String, Float>()

        @JvmStatic
        fun with(context: Context) = Builder(context)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val f = floats.remove(tag ?: floats.keys.lastOrNull() ?: return) ?: return
            f.wm.removeView(f.view)
            f.callbacks.dismiss?.invoke()
        }
    }
}
