/*
 * Collects a name and ID number and sends both to `tradeIdCardAuth`, then waits for a true/false
 * answer. `initData` does all the wiring: it registers the `authResult` and `authInfo` observers,
 * asks for prefill data and binds the buttons and text watchers. Submitting shows the loading
 * indicator, and the `authResult` observer hides it again. A true result closes the screen, and a
 * false one keeps the form open for another try. Each field's clear icon is visible only while
 * that field holds text.
 */
package com.calmevel.merchant.page.auth

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityHuaWeiUserAuthBinding
import com.vallario.expand.nullAsBlank

class HuaWeiUserAuthActivity : BaseActivity2<AuthViewModel, ActivityHuaWeiUserAuthBinding>() {

    /**
     * Starts the screen with a plain intent and no extras, because the screen fetches its own
     * prefill data.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, HuaWeiUserAuthActivity::class.java))
        }
    }

    override fun initData() {
        // This observer handles every answer to a submit, so it dismisses the loading indicator
        // that the submit click showed before acting on the result.
        viewModel.authResult.observe(this) { result ->
            dismissLoading()
            if (result) {
                ToastUtils.showShort("认证成功")
                finish()
            } else {
                ToastUtils.showShort("认证失败 请检查姓名和身份证是否匹配")
            }
        }

        // A null `authInfo` leaves the fields as they are, so anything the user already typed is
        // kept.
        viewModel.authInfo.observe(this) { authInfo ->
            if (authInfo != null) {
                viewBinding.etName.setText(authInfo.name)
                viewBinding.etId.setText(authInfo.idcard)
            }
        }
        // The prefill reply comes back through the `authInfo` observer registered above.
        viewModel.getUserIdcard(1)

        viewBinding.ivClearName.setOnClickListener { viewBinding.etName.setText("") }
        viewBinding.ivClearId.setOnClickListener { viewBinding.etId.setText("") }

        viewBinding.tvSubmit.setOnClickListener {
            // An empty field stops the submit quietly, with no toast and no loading indicator.
            // Text that is only spaces still counts as non-empty.
            if (TextUtils.isEmpty(viewBinding.etName.text.toString())) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(viewBinding.etId.text.toString())) {
                return@setOnClickListener
            }
            showLoading()
            viewModel.tradeIdCardAuth(viewBinding.etId.text.toString().nullAsBlank(), viewBinding.etName.text.toString().nullAsBlank())
        }

        viewBinding.rootView.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@HuaWeiUserAuthActivity)
        }
        // `afterTextChanged` also fires when `setText` is called, so the prefill and the clear
        // buttons update the icon's visibility just as typing does.
        viewBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    viewBinding.ivClearName.visibility = View.VISIBLE
                } else {
                    viewBinding.ivClearName.visibility = View.GONE
                }
            }

        })
        viewBinding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    viewBinding.ivClearId.visibility = View.VISIBLE
                } else {
                    viewBinding.ivClearId.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Left empty because the observers are registered in `initData` instead.
     */
    override fun createdObserve() {
    }
}
