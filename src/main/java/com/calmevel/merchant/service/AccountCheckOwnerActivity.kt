package com.calmevel.merchant.service

import android.content.Context
import android.content.Intent
import com.calmevel.merchant.databinding.ActivityBaseWebViewBinding
import com.calmevel.merchant.page.common.BaseWebViewActivity
import org.json.JSONTokener

/**
 * Checks that the user owns the rented account (route /verifyRentPhone): the server names a page
 * and a script; the script reads the account's phone from the page, the app uploads it, and a
 * confirmed upload reports the authorisation to the web page that asked.
 */
class AccountCheckOwnerActivity : BaseWebViewActivity<AccountCheckOwnerViewModel, ActivityBaseWebViewBinding>() {
    companion object {
        private var onAuthorized: (() -> Unit)? = null

        fun setOnAuthorizedListener(listener: () -> Unit) {
            onAuthorized = listener
        }

        fun start(context: Context, accountNo: String?) {
            val intent = Intent(context, AccountCheckOwnerActivity::class.java)
            intent.putExtra("accountNo", accountNo)
            context.startActivity(intent)
        }
    }

    private var script = ""

    private val accountNo: String by lazy { intent.getStringExtra("accountNo").orEmpty() }

    override fun initData() {
        viewModel.getPhone(accountNo)
    }

    override fun createdObserve() {
        viewModel.checkInfo.observe(this) {
            if (it.open == true && it.url.isNotEmpty()) {
                script = it.js
                setUrl(it.url)
                viewBinding.webView.loadUrl(buildUrl())
            } else {
                showToast("该账号暂不支持验证")
                finish()
            }
        }
        viewModel.uploaded.observe(this) {
            onAuthorized?.invoke()
            finish()
        }
    }

    override fun onPageUrlChanged(url: String?) {
        super.onPageUrlChanged(url)
        if (script.isEmpty()) return
        val js = script
        script = ""
        viewBinding.webView.evaluateJavascript(js) { value ->
            val phone = runCatching { JSONTokener(value).nextValue()?.toString() }.getOrNull()
            if (phone.isNullOrEmpty() || phone == "null") {
                showToast("未读取到手机号")
            } else {
                viewModel.uploadPhone(accountNo, phone)
            }
        }
    }
}
