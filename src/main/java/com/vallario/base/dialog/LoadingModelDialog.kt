/*
 * Builds its content once, from the BaseLoadingModel configured when it is created, or as a bare
 * TextView when there is none. The model also decides the cancel rules and writes the message into
 * its own layout.
 */
package com.vallario.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallario.base.BaseLibrary

/**
 * Loading dialog drawn by the configured BaseLoadingModel; without one it shows the message alone.
 */
class LoadingModelDialog(context: Context) : Dialog(context) {

    /**
     * Read once here, so changing the config later does not affect a dialog that already exists.
     */
    private val model = BaseLibrary.getConfig()?.loadingModelImp
    private val contentView: View =
        if (model != null) LayoutInflater.from(context).inflate(model.layoutResId, null) else TextView(context)
    private var message: String = "正在加载..."

    val isShow: Boolean
        get() = isShowing

    init {
        setContentView(contentView)
        // Without a model, neither back nor a tap outside dismisses the dialog.
        setCancelable(model?.isCancelableDismiss ?: false)
        setCanceledOnTouchOutside(model?.isTouchOutsideDismiss ?: false)
        updateMessage()
    }

    fun setMessage(msg: String?): LoadingModelDialog {
        // Null clears the shown message instead of keeping the old one.
        message = msg ?: ""
        updateMessage()
        return this
    }

    private fun updateMessage() {
        if (model != null) model.updateUIData(contentView, message) else (contentView as TextView).text = message
    }
}
