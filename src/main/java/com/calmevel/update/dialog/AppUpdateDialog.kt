/*
 * Shows a centered update popup for an AppUpdateBean and reports the user's choice to an
 * UpdateDialogListener. onCreate binds the views from dialog_app_update and fills them from the
 * data. setListener must be called before a click, or the callback is skipped because the listener
 * is null. showPopup builds an XPopup that ignores back presses and outside taps and has a
 * transparent shadow, so only the two buttons close it. Each click notifies the listener and then
 * dismisses the popup.
 */
package com.calmevel.update.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calmevel.update.R
import com.calmevel.update.bean.AppUpdateBean
import com.lxj.xpopup.core.CenterPopupView
import com.vallario.widget.button.AppButton

import listener.UpdateDialogListener
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class AppUpdateDialog(context: Context, val data: AppUpdateBean) : CenterPopupView(context), View.OnClickListener {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var updateButton: AppButton? = null
    private var closeView: ImageView? = null
    private var listener: UpdateDialogListener? = null

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        updateButton = findViewById(R.id.btn_update)
        closeView = findViewById(R.id.iv_close)
        closeView?.setOnClickListener(this)
        updateButton?.setOnClickListener(this)
        contentView?.movementMethod = ScrollingMovementMethod.getInstance()

        titleView?.text = "发现新版本(" + data.appVersion + ")"
        // This overwrites the versioned title set just above, so only data.title shows, and a null
        // title shows as empty.
        titleView?.text = data.title ?: ""
        contentView?.text = data.content ?: ""
        contentView?.text = data.content
        // Null or empty content hides the text view entirely.
        contentView?.visibility = if (!TextUtils.isEmpty(data.content)) View.VISIBLE else View.GONE
        // With updateType 2 the close icon is gone, leaving the update button as the only way out.
        closeView?.visibility = if (data.updateType == 2) View.GONE else View.VISIBLE
    }

    fun setListener(l: UpdateDialogListener): AppUpdateDialog {
        listener = l
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .shadowBgColor(ContextCompat.getColor(context, android.R.color.transparent))
            .asCustom(this)
            .show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> listener?.onClose()
            // The listener receives url as given, which may be null.
            R.id.btn_update -> listener?.onUpdate(data.url)
        }
        dismiss()
    }
}
