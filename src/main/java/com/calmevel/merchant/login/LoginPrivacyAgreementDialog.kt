/*
 * Shows a bottom popup that asks the user to accept the user agreement and the privacy policy
 * before going on. The supplied callback runs only when they press submit. onCreate builds the
 * agreement text, whose two clickable titles each open their page in WebActivity, and it wires the
 * submit and cancel buttons, both of which dismiss the popup. showDialog turns off dismissal by
 * outside touch and by dragging, so the user has to press one of the two buttons.
 */
package com.calmevel.merchant.login

import android.content.Context
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.DialogLoginPrivacyAgreementBinding
import com.calmevel.merchant.page.common.WebActivity
import com.lxj.xpopup.core.BottomPopupView
import callback.Action0
import config.AgreementUrls
import com.lxj.xpopup.XPopup

class LoginPrivacyAgreementDialog(
    mContext: Context,
    val callback: Action0,
) : BottomPopupView(mContext) {
    /**
     * Bound on first access, which happens in onCreate through setupAgreementText, after the
     * popup's implementation view exists.
     */
    private val viewBindingLazy by lazy {
        DialogLoginPrivacyAgreementBinding.bind(popupImplView)
    }

    private val viewBinding: DialogLoginPrivacyAgreementBinding
        get() = viewBindingLazy

    override fun onCreate() {
        super.onCreate()
        setupAgreementText()
        viewBinding.submit.setOnClickListener {
            // Dismissing before invoking the callback means the caller's next step runs with the
            // popup already closing.
            this.dismiss()
            callback.invoke()
        }
        viewBinding.flCancel.setOnClickListener {
            this.dismiss()
        }
    }

    fun setupAgreementText() {
        // SpanUtils applies each setForegroundColor and setClickSpan call to the segment appended
        // just before it, so only the two bracketed titles get the link colour and click handling;
        // the plain text and the separator stay unstyled.
        val builder: SpannableStringBuilder =
            SpanUtils.with(viewBinding.content)
                .append("进入下一步前，请先阅读并同意元宝助手的")
                .append("《用户协议》")
                .setForegroundColor(ColorUtils.getColor(R.color.agreement_link)).setClickSpan(UserAgreementSpan())
                .append("、")
                .append("《隐私政策》")
                .setForegroundColor(
                    ColorUtils.getColor(R.color.agreement_link),
                ).setClickSpan(PrivacyPolicySpan())
                .create()

        viewBinding.content.text = builder
    }

    class UserAgreementSpan() : android.text.style.ClickableSpan() {
        override fun onClick(widget: android.view.View) {
            // The page is started from the top activity rather than from the clicked widget's
            // context.
            val activity = ActivityUtils.getTopActivity()
            WebActivity.start(activity, AgreementUrls.AGREEMENT_URL_CALMEVEL_USER, false)
        }

        override fun updateDrawState(ds: android.text.TextPaint) {
            // Underline is switched off, so only the link colour marks the clickable title.
            ds.isUnderlineText = false
        }
    }

    class PrivacyPolicySpan() : android.text.style.ClickableSpan() {
        override fun onClick(widget: android.view.View) {
            val activity = ActivityUtils.getTopActivity()
            WebActivity.start(activity, AgreementUrls.AGREEMENT_URL_CALMEVEL_USER_PRIVACY, false)
        }

        override fun updateDrawState(ds: android.text.TextPaint) {
            ds.isUnderlineText = false
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .hasShadowBg(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_privacy_agreement
    }
}
