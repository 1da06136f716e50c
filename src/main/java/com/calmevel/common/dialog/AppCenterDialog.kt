/*
 * Shows a centered confirm dialog with a title, a message that is parsed as HTML unless descIsHtml
 * is false, an OK button and an optional cancel button. Callers set everything through constructor
 * arguments and then call showDialog, which passes the dialog to an XPopup builder with a shadowed
 * background and the two dismiss flags. The popup framework then asks getImplLayoutId for the
 * layout and calls onCreate, which looks up the views and fills them through bindContent. Any
 * close path ends in onDismiss and so in dismissCallback.
 */
package com.calmevel.common.dialog

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.calmevel.common.R
import com.calmevel.common.view.DialogTextView
import com.lxj.xpopup.core.CenterPopupView
import com.vallario.widget.button.AppButton
import com.lxj.xpopup.XPopup

/***
* 弹窗
* 提示信息内容是html
 */
class AppCenterDialog(
    context: Context,
    val title: String? = "",
    val desc: String?="",
    val okBtnStr: String? = "确认",
    val cancelBtnStr: String? = "取消",
    val outTouchDismiss: Boolean = false,
    val outBackDismiss: Boolean = true,
    val descIsCenter: Boolean = true,
    private val descIsHtml: Boolean = true,
    val textSize: Float = 14f,
    val dismissCallback: (() -> Unit)? = null,
    val cancelBtnClick: (() -> Unit)? = null,
    val okBtnClick: (() -> Unit)? = null,
) :
    CenterPopupView(context), View.OnClickListener {
    /**
     * These views are assigned only in onCreate, so bindContent must not run before those lookups,
     * or the lateinit reads throw.
     */
    private lateinit var titleText: TextView
    private lateinit var contentText: DialogTextView
    private lateinit var cancelBtn: AppButton
    private lateinit var okBtn: AppButton
    private lateinit var lineView: View

    private fun bindContent() {
        // A null or empty title falls back to a fixed default string, so the title view is never
        // left blank.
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
        if(descIsHtml){
            // A null desc is treated as an empty string, so the message view shows nothing instead
            // of failing.
            val spanned: Spanned = HtmlCompat.fromHtml(this.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            contentText.text = spanned
        }else{
            contentText.text = desc ?: ""
        }
        okBtn.text=""
        okBtn.text = this.okBtnStr ?: ""
        cancelBtn.text = this.cancelBtnStr ?: ""
        okBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        // The cancel button and the divider are shown or hidden together, so cancelBtnStr = null
        // or "" leaves a single OK button with no dangling line.
        if (!TextUtils.isEmpty(this.cancelBtnStr)) {
            cancelBtn.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        } else {
            cancelBtn.visibility = View.GONE
            lineView.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        titleText = findViewById(R.id.f)
        contentText = findViewById(R.id.b)
        cancelBtn = findViewById(R.id.a)
        okBtn = findViewById(R.id.e)
        lineView = findViewById(R.id.c)
        bindContent()
    }

    /**
     * With the default flags, a touch outside does not close the dialog but the back key does.
     */
    fun showDialog(){
        XPopup.Builder(context)
            .shadowBgColor(ContextCompat.getColor(context, R.color.c))
            .hasShadowBg(true)
            .dismissOnTouchOutside(outTouchDismiss)
            .dismissOnBackPressed(outBackDismiss)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.a;
    }

    override fun onDismiss() {
        super.onDismiss()
        // Buttons call dismiss() too, so pressing a button leads to both its own callback and
        // dismissCallback.
        this.dismissCallback?.invoke()
    }


    /**
     * Both buttons call dismiss() before their callback. A null callback just skips the invoke.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.e -> {
                dismiss()
                this.okBtnClick?.invoke()
            }
            R.id.a -> {
                dismiss()
                this.cancelBtnClick?.invoke()
            }
        }
    }
}
