/*
 * A bottom-sheet confirm dialog built on XPopup, configured entirely through constructor texts and
 * callbacks. showPopup() passes this view to an XPopup builder. onCreate then binds the views from
 * dialog_app and fills them. Each button click dismisses first and then runs its callback.
 * dismissCallback runs on every call to dismiss(), so after a button click it fires before
 * okBtnClick or cancelBtnClick.
 */
package com.calmevel.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.calmevel.common.R
import com.calmevel.common.view.DialogTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.vallario.widget.button.AppButton

class AppDialog(
    val mContext: Context,
    val title: String? = "",
    val desc: String? = "",
    val okBtnStr: String? = "确认",
    val cancelBtnStr: String? = "取消",
    val outTouchDismiss: Boolean = true,
    val dismissCallback: (() -> Unit)? = null,
    val cancelBtnClick: (() -> Unit)? = null,
    val okBtnClick: (() -> Unit)? = null
) : BottomPopupView(mContext), View.OnClickListener {

    /**
     * Assigned in onCreate; reading any of these before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var descView: DialogTextView
    private lateinit var cancelBtnView: AppButton
    private lateinit var okBtnView: AppButton

    override fun onCreate() {
        super.onCreate()
        titleView = rootView.findViewById(R.id.title)
        descView = rootView.findViewById(R.id.desc)
        cancelBtnView = rootView.findViewById(R.id.cancelBtn)
        okBtnView = rootView.findViewById(R.id.okBtn)
        refreshContent()
    }

    private fun refreshContent() {
        if (!TextUtils.isEmpty(title)) {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
        // desc is parsed as HTML in legacy mode, so tags such as bold or line breaks render; null
        // becomes empty text.
        descView.text = HtmlCompat.fromHtml(desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        okBtnView.text = okBtnStr ?: ""
        cancelBtnView.text = cancelBtnStr ?: ""
        okBtnView.setOnClickListener(this)
        cancelBtnView.setOnClickListener(this)

        // A null or empty cancel text hides the cancel button, giving a single-button dialog; the
        // OK button stays visible even with empty text.
        if (!TextUtils.isEmpty(cancelBtnStr)) {
            cancelBtnView.visibility = View.VISIBLE
        } else {
            cancelBtnView.visibility = View.GONE
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(outTouchDismiss)
            .asCustom(this)
            .show()
    }

    /**
     * The layout must contain title, desc, cancelBtn and okBtn views of the matching types, or the
     * casts in onCreate fail.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    /**
     * Clicks from views with any other id are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.okBtn -> {
                dismiss()
                okBtnClick?.invoke()
            }

            R.id.cancelBtn -> {
                dismiss()
                cancelBtnClick?.invoke()
            }
        }
    }
}
