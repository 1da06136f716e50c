/*
 * Shows the user's wallet balance, lets them pick a withdrawal quota from a three-column grid (or
 * type a custom amount), choose WeChat (payType 1) or Alipay (payType 2), and submit a withdrawal
 * after confirmation. Data enters through the view model's applyInfo LiveData, whose observer
 * clears the selection and calls bindApplyInfo to refill quotaList and configure every payment
 * view. selectedIndex and payType are shared state read by the grid click handler, the custom
 * amount listener, the fee text and the confirm dialog, with -1 meaning nothing chosen. onResume
 * reloads the info each time, and a successful rewardResult also reloads, so every change ends
 * with a full rebind.
 */
package com.calmevel.merchant.page.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.calmevel.common.R.drawable
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.common.view.recyclerview.decoration.GridItemDecoration
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.bean.UserApplyInfoBean
import com.calmevel.merchant.databinding.ActivityUserWalletBinding
import com.calmevel.merchant.expand.toDoubleOrZero
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.user.adapter.UserWalletWithdrawNumAdapter
import com.calmevel.merchant.page.user.dialog.WalletWithdrawConfirmDialog
import com.calmevel.merchant.utils.FeeCalculator
import com.vallario.expand.getResColor
import com.vallario.expand.safeGet

class UserWalletActivity :
    BaseActivity2<UserWalletActivityViewModel, ActivityUserWalletBinding>() {

    /**
     * Lazy, so the adapter is built on first use in initData, after quotaList below exists;
     * quotaList is only ever cleared and refilled in place, so the adapter keeps seeing it.
     */
    private val withdrawAdapter by lazy {
        UserWalletWithdrawNumAdapter(
            this,
            quotaList,
        )
    }
    /**
     * Holds the same QuotaBean objects as applyInfo.quota, so isSelected and money written here
     * are also what getServiceChargeText reads through applyInfo.
     */
    private val quotaList = mutableListOf<UserApplyInfoBean.QuotaBean>()
    /**
     * Null until the first non-null applyInfo emission; the custom amount cap and the submit
     * checks read it.
     */
    private var applyInfo: UserApplyInfoBean? = null
    /**
     * Index into quotaList of the chosen quota, or -1; most handlers return early on -1.
     */
    private var selectedIndex = -1
    /**
     * 1 is WeChat, 2 is Alipay, -1 is unset; bindApplyInfo sets it to 2 on every bind, so -1 only
     * lasts until the first bind.
     */
    private var payType = -1
    /**
     * Used only to call checkAdult(7) when the real-name status is missing.
     */
    private val bindViewModel by viewModels<UserAccountBindMangeActivityViewModel>()

    override fun createdObserve() {
        viewModel.run {
            // Order matters: selectedIndex is -1 when resetCustomMoney runs, so only the input
            // text is cleared, and bindApplyInfo then reselects. A null emission clears the
            // selection but keeps the old list and applyInfo.
            applyInfo.observe(this@UserWalletActivity) {
                switchPageSucceedStatus()
                selectedIndex = -1
                resetCustomMoney()
                if (it != null) {
                    bindApplyInfo(it)
                }
            }
            // Reloading after success fires the applyInfo observer again, which rebuilds the list
            // and selection.
            rewardResult.observe(this@UserWalletActivity) {
                ToastUtils.showShort("提现申请成功，预计2小时内到账")
                resetCustomMoney()
                loadApplyInfo()
            }
        }
    }

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserWalletActivity::class.java))
        }
    }

    override fun onResume() {
        // Runs on every return to the foreground, including after the detail screen or the Alipay
        // binding web page closes.
        super.onResume()
        // 刷新提现信息
        viewModel.loadApplyInfo()
    }

    override fun initData() {
        viewBinding.apply {
            headerView.setOnRightBtnClick {
                UserWalletDetailActivity.start(this@UserWalletActivity)
            }
            recyclerView.adapter = withdrawAdapter
            // Three columns with 10dp spacing in both directions.
            val layoutManager = GridLayoutManager(this@UserWalletActivity, 3)
            recyclerView.addItemDecoration(
                GridItemDecoration(
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f),
                ),
            )
            recyclerView.layoutManager = layoutManager
            withdrawAdapter.notifyDataSetChanged()
            withdrawAdapter.setOnItemClickListener(object :
                UserWalletWithdrawNumAdapter.OnItemClickListener {
                // Tapping the already selected item does nothing. Otherwise the old flag is
                // cleared and the new one set, the grid is redrawn, the fee is recomputed, and the
                // custom input is shown only for items with custom == 1.
                override fun onItemClick(position: Int) {
                    if (position != selectedIndex) {
                        if (selectedIndex != -1) quotaList[selectedIndex].isSelected = false
                        selectedIndex = position
                        val item = quotaList[position]
                        item.isSelected = true
                        withdrawAdapter.notifyDataSetChanged()
                        tvServiceRecharge.setText(getServiceChargeText())
                        customMoney.visibility = if (item.custom == 1) VISIBLE else GONE
                        if (item.custom != 1) {
                            KeyboardUtils.hideSoftInput(customMoney)
                        }
                    }
                }
            })

            // Acts only once typing has finished, a quota is selected and that quota is custom.
            // Amounts are compared as doubles, so text that does not parse counts as 0. Example:
            // balance 50.00 and input 80, so the input is reset to 50.00, item.money becomes 50.00
            // and the fee is recomputed. A lone "." is cleared with a toast.
            customMoneyInput.setMoneyChangeListener { isInputing, money ->
                if (isInputing) return@setMoneyChangeListener
                if (selectedIndex == -1) return@setMoneyChangeListener
                // 不是自定义的，不用处理
                val item = quotaList[selectedIndex]
                if (item.custom != 1) return@setMoneyChangeListener
                // 输入内容为空，不做处理
                if (TextUtils.isEmpty(money)) return@setMoneyChangeListener
                if (money == ".") {
                    ToastUtils.showShort("请输入正确的金额")
                    customMoneyInput.setTextValue("")
                    return@setMoneyChangeListener
                }
                // 超出可提现金额
                if (money.toDoubleOrZero() > applyInfo!!.applyCoinBalanceMoney.toString().toDoubleOrZero()) {
                    ToastUtils.showShort("超出可提现金额")
                    customMoneyInput.setTextValue(applyInfo!!.applyCoinBalanceMoney.toString())
                    customMoneyInput.setSelection(customMoneyInput.text!!.length)
                    item.money = applyInfo!!.applyCoinBalanceMoney.toString()
                    tvServiceRecharge.setText(getServiceChargeText())
                    return@setMoneyChangeListener
                }
                item.money = money
                tvServiceRecharge.setText(getServiceChargeText())
            }

            // Only reveals the WeChat row and hides the expander; it does not select WeChat.
            llOpenOtherPay.setOnClickListener { showWechatPayContent() }

            rlAlipayContent.setOnClickListener { selectAlipay() }

            rlWxpayContent.setOnClickListener { selectWechatPay() }

            tvWithdraw.setOnClickListener { submitWithdraw() }

            tvCanNotLayout.setOnClickListener { showSettlementDialog() }
            imgAboutCanNot.setOnClickListener { showSettlementDialog() }
        }
    }

    /**
     * Opened from both the blocked-amount text and its icon. The message says orders can be
     * withdrawn once the 24-hour settlement period ends.
     */
    private fun showSettlementDialog() {
        AppCenterDialog(
            this,
            "",
            "订单完成待24小时结算期结束后即可提现",
            "我知道了",
            "",
            true,
        ).showDialog()
    }

    /**
     * The amount is captured when the dialog opens. Any payType other than 1 is labelled Alipay.
     * submitApply runs only from the dialog's confirm callback.
     */
    private fun showWithdrawConfirm() {
        if (selectedIndex == -1) return
        // 选中的金额
        val money = quotaList[selectedIndex].money ?: return
        // 提现方式
        val payTypeStr = if (payType == 1) {
            "微信"
        } else {
            "支付宝"
        }
        WalletWithdrawConfirmDialog(
            this,
            money,
            payTypeStr,
        ) {
            viewModel.submitApply(money, payType)
        }.showPopup()
    }

    /**
     * Checks run in order: login, quota chosen, custom amount above zero, minimum 0.3, payment
     * type, real-name status present, account bound. The first check that fails returns. Example:
     * a custom quota still at "0" gets the enter-amount toast before the minimum check is reached.
     */
    private fun submitWithdraw() {
        if (UserInfoManager.isIdle()) {
            UserInfoManager.jumpToLoginIfNeeded(this)
            return
        }
        if (selectedIndex == -1) {
            ToastUtils.showShort("请选择提现金额")
            return
        }
        val item = quotaList[selectedIndex]
        // 自定义提现金额，但没有输入
        if (item.custom == 1 && item.moneyToNumber() <= 0.0) {
            ToastUtils.showShort("请输入提现金额")
            return
        }
        // 如果最小提现金额不足，就给提示
        if (checkMinMoney(item)) return
        if (payType == -1) {
            ToastUtils.showShort("请选择提现方式")
            return
        }
        // A null aliNameSame is treated as real-name verification not done. A false value still
        // passes here and only shows realTipsView.
        if (applyInfo?.aliNameSame == null) {
            ToastUtils.showShort("请先完成实名认证")
            bindViewModel.checkAdult(7)
            return
        }
        if (payType == 1 && applyInfo?.wechatPayNo?.isEmpty() == true) {
            // 需要绑定微信
            return
        }

        // Opens the Alipay binding page only when aliPayNo is an empty string; a null aliPayNo
        // passes, because the comparison is with == true.
        if (payType == 2 && applyInfo?.aliPayNo?.isEmpty() == true) {
            // 需要绑定支付宝
            WebActivity.openZfbBinding(this@UserWalletActivity)
            return
        }
        showWithdrawConfirm()
    }

    /**
     * Returns true when submission must stop. A null money counts as 0.0. Example: money "0.2" is
     * below 0.3, so the input and item.money become "0.3" and the user must tap withdraw again.
     * This applies to fixed quotas as well as custom ones.
     */
    private fun checkMinMoney(item: UserApplyInfoBean.QuotaBean): Boolean {
        val currentMoney = item.money?.toDouble() ?: 0.0
        if (currentMoney < 0.3) {
            ToastUtils.showShort("提现最低0.3元")
            viewBinding.customMoneyInput.setTextValue("0.3")
            viewBinding.customMoneyInput.setSelection(viewBinding.customMoneyInput.text!!.length)
            item.money = "0.3"
            return true
        }
        return false
    }

    /**
     * Also sets the selected quota's money to "0", whether or not that quota is custom.
     */
    private fun resetCustomMoney() {
        viewBinding.customMoneyInput.setTextValue("")
        if (selectedIndex != -1) quotaList[selectedIndex].money = "0"
    }

    private fun showWechatPayContent() {
        viewBinding.apply {
            llOpenOtherPay.visibility = GONE
            rlWxpayContent.visibility = VISIBLE
        }
    }

    /**
     * A quota must be chosen first. Then payType is set, the icons are swapped and the fee text is
     * refreshed.
     */
    private fun selectAlipay() {
        // 需要先选择一个提现金额，才能点击支付宝
        if (selectedIndex == -1) {
            ToastUtils.showShort("请选择提现金额")
            return
        }
        payType = 2
        updatePayIcons()
        viewBinding.tvServiceRecharge.setText(getServiceChargeText())
    }

    private fun selectWechatPay() {
        if (selectedIndex == -1) {
            ToastUtils.showShort("请选择提现金额")
            return
        }
        payType = 1
        updatePayIcons()
        viewBinding.tvServiceRecharge.setText(getServiceChargeText())
    }

    /**
     * Swaps the two drawables between the two check views; any other payType leaves the icons as
     * they are.
     */
    private fun updatePayIcons(){
        when (payType) {
            1->{
                viewBinding.imgAlipayCheck.setImageResource(drawable.f)
                viewBinding.imgWxpayCheck.setImageResource(drawable.e)
            }
            2->{
                viewBinding.imgAlipayCheck.setImageResource(drawable.e)
                viewBinding.imgWxpayCheck.setImageResource(drawable.f)
            }
        }
    }

    /**
     * Empty unless payType, the selection and applyInfo are all set. A custom quota gets a fee
     * from FeeCalculator for its current money and channel. A fixed quota shows the server's
     * wxServiceCharge only for WeChat. Example: a fixed quota with payType 2 returns "".
     */
    private fun getServiceChargeText(): String {
        if (payType == -1 || selectedIndex == -1 || applyInfo == null) return ""
        val currentItem = applyInfo?.quota?.safeGet(selectedIndex)
        return if (currentItem?.custom == 1) {
            when (payType) {
                1 -> "提现手续费${FeeCalculator.wechatServiceCharge(currentItem.money)}元"
                2 -> "提现手续费${FeeCalculator.alipayServiceCharge(currentItem.money)}元"
                else -> ""
            }
        } else {
            if (payType !=1){
                return ""
            }
            "提现手续费${applyInfo?.quota?.safeGet(selectedIndex)?.wxServiceCharge}元"
        }
    }

    /**
     * The first item is preselected unless it is disabled; in that case selectedIndex stays at the
     * -1 the observer set. Custom items start at money "0" and keep the custom input hidden until
     * they are tapped.
     */
    private fun bindApplyInfo(applyInfo: UserApplyInfoBean) {
        quotaList.clear()
        this.applyInfo = applyInfo
        val quota = applyInfo.quota
        quota?.forEachIndexed { index, itemBean ->
            if (index == 0 && !quota[0].disable) {
                selectedIndex = 0
                itemBean.isSelected = true
            }
            if (itemBean.custom == 1) {
                itemBean.money = "0"
                viewBinding.customMoney.visibility = GONE
            }
            quotaList.add(itemBean)
        }
        withdrawAdapter.notifyDataSetChanged()
        // showWechatPay：
        // 1. 可展开微信提现
        // 0. 不显示微信提现
        // 2. 可展开微信提现，但微信不可点击
        if (applyInfo.showWechatPay==1){
            viewBinding.llOpenOtherPay.visibility=VISIBLE
            viewBinding.rlWxpayContent.visibility=GONE
            viewBinding.rlWxpayContent.isEnabled=true
            viewBinding.rlWxpayContent.alpha=1.0f
        }else if (applyInfo.showWechatPay==0){
            viewBinding.rlWxpayContent.visibility=GONE
            viewBinding.llOpenOtherPay.visibility=GONE
            viewBinding.rlWxpayContent.isEnabled=false
            viewBinding.rlWxpayContent.alpha=1.0f
        }else if (applyInfo.showWechatPay==2){
            viewBinding.llOpenOtherPay.visibility=VISIBLE
            viewBinding.rlWxpayContent.visibility=GONE
            viewBinding.rlWxpayContent.isEnabled=false
            viewBinding.rlWxpayContent.alpha=0.4f
        }
        // With only Alipay available and an account on file, the check icon is hidden.
        if (applyInfo.showWechatPay == 0 && !TextUtils.isEmpty(applyInfo.aliAccount)) {
            // 只有支付宝的情况下，不显示选中图标
            viewBinding.imgAlipayCheck.visibility = GONE
            payType = 2
        } else {
            viewBinding.imgAlipayCheck.visibility = VISIBLE
        }

        // Shows the account if present, otherwise the description, otherwise hides the row.
        val aliDesc = if (!TextUtils.isEmpty(applyInfo.aliAccount)) {
            applyInfo.aliAccount
        } else if (!TextUtils.isEmpty(applyInfo.aliDesc)) {
            applyInfo.aliDesc
        } else ""
        if (TextUtils.isEmpty(aliDesc)) {
            viewBinding.tvAlipayDesc.visibility = GONE
        } else {
            viewBinding.tvAlipayDesc.visibility = VISIBLE
            viewBinding.tvAlipayDesc.setText(aliDesc)
        }

        // Only an empty string hides the row; a null wxDesc keeps it visible.
        if (applyInfo.wxDesc?.isEmpty() == true) {
            viewBinding.tvWxpayDesc.visibility = GONE
        } else {
            viewBinding.tvWxpayDesc.visibility = VISIBLE
            viewBinding.tvWxpayDesc.setText(applyInfo.wxDesc)
        }

        // Every bind resets the channel to Alipay, discarding an earlier WeChat choice, and then
        // refreshes the icons and the fee.
        payType = 2
        updatePayIcons()
        viewBinding.tvServiceRecharge.setText(getServiceChargeText())
        // SpanUtils styles apply to the most recent append, so only " 元" is shrunk, coloured and
        // bold.
        viewBinding.tvRmbMoney.text =
            SpanUtils()
                .append("${applyInfo.coinBalanceMoney}")
                .append(" 元")
                .setFontProportion(0.46f)
                .setForegroundColor(getResColor(R.color.f))
                .setBold()
                .create()
        viewBinding.tvCoinNumber.text = applyInfo.coinBalance.toString()

        // Only the "¥" is widened by 1.2x; only the amount is coloured.
        viewBinding.tvCanWithdrawal.text =
            SpanUtils()
                .append("¥").setFontXProportion(1.2f)
                .append(applyInfo.applyCoinBalanceMoney ?: "")
                .setForegroundColor(getResColor(R.color.a))
                .create()
        viewBinding.tvCanNotWithdrawal.text =
            SpanUtils()
                .append("¥").setFontXProportion(1.2f)
                .append(applyInfo.blockCoinBalanceMoney ?: "")
                .setForegroundColor(getResColor(R.color.a))
                .create()

        // The hint shows the same withdrawable amount the custom input is capped at.
        viewBinding.customMoneyInput.setHint("可提现${applyInfo.applyCoinBalanceMoney}元")

        // 只有实名不一致（false）时才显示提示文字
        viewBinding.realTipsView.visibility =
            if (applyInfo.aliNameSame == null || applyInfo.aliNameSame == true) GONE else VISIBLE

        // The trailing link text opens the Alipay binding page and draws without an underline.
        SpanUtils.with(viewBinding.realTips)
            .append("当前支付宝实名与您在${AppUtils.getAppName()}认证的信息不一致，请及时更换，避免影响正常提现。")
            .append("去更换绑定")
            .setForegroundColor(ContextCompat.getColor(this, R.color.j))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.openZfbBinding(this@UserWalletActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .create()


        // 展示税额提示
        bindTaxNotice(applyInfo.taxNotice)
    }

    /**
     * Parses taxNotice as HTML after trimIndent, then replaces each URLSpan with a ClickableSpan
     * over the same range and flags. The new span routes through openLink and draws blue with no
     * underline. The spans are collected before the loop, so removing and adding spans inside it
     * does not affect the iteration.
     */
    private fun bindTaxNotice(taxNotice: String?) {
        if (taxNotice.isNullOrEmpty()) {
            viewBinding.llTexContent.visibility = GONE
        } else {
            viewBinding.llTexContent.visibility = VISIBLE
            val fromHtml = HtmlCompat.fromHtml(taxNotice.trimIndent(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val stringBuilder = SpannableStringBuilder(fromHtml)
            // span就是超链接，在这里可以去处理，我们只需要重新设置点击事件就可以了
            val spans = stringBuilder.getSpans(0, stringBuilder.length, URLSpan::class.java)
            for (span in spans) {
                // 获取当前span位于全文的位置
                val start = stringBuilder.getSpanStart(span)
                val end = stringBuilder.getSpanEnd(span)
                val spanFlags = stringBuilder.getSpanFlags(span)
                val url = span.url
                stringBuilder.removeSpan(span)
                stringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openLink(url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#298CFF")
                            ds.isUnderlineText = false
                        }
                    },
                    start,
                    end,
                    spanFlags,
                )
            }
            viewBinding.tvTexTips.apply {
                text = stringBuilder
                isClickable = true
                isFocusable = true
                // 这里比较重要，没有的话点击事件不会生效
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Null or empty URLs are ignored. A URL containing either listed government host goes to the
     * system via ACTION_VIEW. Any other URL not starting with "http" is treated as an in-app path
     * for openApiPath, and the rest load in WebActivity. Example: "help/tax" goes to openApiPath.
     */
    fun openLink(url: String?) {
        if (url.isNullOrEmpty()) return
        if (url.contains("www.gov.cn") || url.contains("fgk.chinatax.gov.cn")) {
            // 政府网站交给系统打开
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // 开头不是http，用h5 activity加载
            if (!url.startsWith("http")) {
                WebActivity.openApiPath(this, url)
            } else {
                // 开头是http
                WebActivity.start(this, url, true)
            }
        }
    }
}
