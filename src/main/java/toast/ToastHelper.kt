package toast

import com.blankj.utilcode.util.ToastUtils

/**
 * Short toasts of the app.
 */
object ToastHelper {
    @JvmStatic
    fun show(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }
}
