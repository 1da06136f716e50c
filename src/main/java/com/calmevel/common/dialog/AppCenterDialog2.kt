/*
 * Shows a centered dialog with a title, a message that is always parsed as HTML, a message text
 * size given in sp, an OK button and an optional cancel button. Every callback receives the dialog
 * itself. All settings are fixed through the single constructor and exposed as read-only
 * properties. The framework calls onCreate, which binds the views and then fills them through
 * bindContent. The buttons only invoke their callbacks and never dismiss, and outTouchDismiss and
 * outBackDismiss are only stored here.
 */
package com.calmevel.common.dialog

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.calmevel.common.R
import com.lxj.xpopup.core.CenterPopupView
import com.vallario.widget.button.AppButton

/***
* 弹窗
* 提示信息内容是html
 */
class AppCenterDialog2 : CenterPopupView, View.OnClickListener {
    /**
     * Each property has a private setter, so its value can come only from the constructor, which
     * takes every value with no defaults.
     */
    var title: String? = null
        private set
    /**
     * These non-null properties have no initializer, which compiles only because the single
     * constructor assigns each one.
     */
    var outTouchDismiss: Boolean
        private set
    var outBackDismiss: Boolean
        private set
    var descIsCenter: Boolean
        private set
    var textSize: Float
        private set
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var cancelBtn: AppButton
    private lateinit var okBtn: AppButton
    var desc: String? = null
        private set
    var okBtnStr: String? = null
        private set
    var cancelBtnStr: String? = null
        private set
    /**
     * Passing the dialog to the callback lets the caller call dismiss() on it or read its
     * properties.
     */
    var dismissCallback: ((AppCenterDialog2) -> Unit)? = null
        private set
    var cancelBtnClick: ((AppCenterDialog2) -> Unit)? = null
        private set
    var okBtnClick: ((AppCenterDialog2) -> Unit)? = null
        private set
    constructor(
        context: Context,
        title: String?,
        desc: String?,
        okBtnStr: String?,
        cancelBtnStr: String?,
        outTouchDismiss: Boolean,
        outBackDismiss: Boolean,
        descIsCenter: Boolean,
        textSize: Float,
        dismissCallback: ((AppCenterDialog2) -> Unit)?,
        cancelBtnClick: ((AppCenterDialog2) -> Unit)?,
        okBtnClick: ((AppCenterDialog2) -> Unit)?,
    ) : super(context) {
        this.title = title
        this.desc = desc
        this.okBtnStr = okBtnStr
        this.cancelBtnStr = cancelBtnStr
        this.outTouchDismiss = outTouchDismiss
        this.outBackDismiss = outBackDismiss
        this.descIsCenter = descIsCenter
        this.textSize = textSize
        this.dismissCallback = dismissCallback
        this.cancelBtnClick = cancelBtnClick
        this.okBtnClick = okBtnClick
    }


    private fun bindContent() {
        titleText.text = if (!TextUtils.isEmpty(this.title)) {
            this.title
        } else {
            "温馨提示"
        }
        if (descIsCenter) {
            contentText.gravity = Gravity.CENTER;
        } else {
            contentText.gravity = Gravity.LEFT;
        }
        // The message is always parsed as HTML here, so plain text that contains < or & is read as
        // markup.
        val str: Spanned = HtmlCompat.fromHtml(this.desc ?:"", HtmlCompat.FROM_HTML_MODE_LEGACY)
        contentText.text = str
        okBtn.text = this.okBtnStr ?: ""
        cancelBtn.text = this.cancelBtnStr ?: ""
        okBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        // The size is in sp, so 14f gives 14sp, scaled by the user's font-size setting. Only the
        // message view is affected.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize)
        // Only the cancel button is toggled; no divider view is looked up in this dialog.
        if (!TextUtils.isEmpty(this.cancelBtnStr)) {
            cancelBtn.visibility = View.VISIBLE
        } else {
            cancelBtn.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        titleText = findViewById(R.id.f)
        contentText = findViewById(R.id.b)
        cancelBtn = findViewById(R.id.a)
        okBtn = findViewById(R.id.e)
        bindContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.a
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on any close path that the showing code allows, not just on dismiss() called
        // from a callback.
        this.dismissCallback?.invoke(this)
    }

    /**
     * Neither branch dismisses, so the dialog stays open unless the callback closes it. With a
     * null callback, the button does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.e -> {
                this.okBtnClick?.invoke(this)
            }
            R.id.a -> {
                this.cancelBtnClick?.invoke(this)
            }
        }
    }


}
