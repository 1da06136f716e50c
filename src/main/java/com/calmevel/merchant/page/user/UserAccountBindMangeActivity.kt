/*
 * Shows the account binding screen as a settings list rebuilt from the view model's bindInfo, and
 * routes each tap by the row's title. onResume asks the view model for fresh bind info, and the
 * bindInfo observer clears and refills the adapter. The click listener then opens a web page,
 * shows a confirmation dialog or calls the view model. Alipay binding goes through checkAdult, and
 * the binding page opens only when adultCheckResult emits.
 */
package com.calmevel.merchant.page.user

import com.calmevel.merchant.network.AppHosts
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityUserAccountBindMangeBinding
import com.calmevel.merchant.expand.setupLinear
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.setting.adapter.SettingAdapter

class UserAccountBindMangeActivity :
    BaseActivity2<UserAccountBindMangeActivityViewModel, ActivityUserAccountBindMangeBinding>() {
    private val adapter: SettingAdapter by lazy {
        SettingAdapter()
    }

    override fun initData() {
        viewBinding.recyclerView.setupLinear(adapter)
        // Rows are matched on their title text, so these strings must stay identical to the titles
        // added in createdObserve. Rows with no match, such as the ID row and dividers, do nothing
        // when tapped.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
            val item = adapter.data[position] as SettingAdapter.SettingItemBean
            when (item.title) {
                "登录设备管理" -> {
                    WebActivity.openApiPath(this, "/web/accountOwner/logInDevice/list")
                }

                "手机号" -> {
                    // The verification page opens only after the user confirms the dialog.
                    AppCenterDialog(
                        this,
                        title = "换绑手机",
                        desc = "确定更换绑定的手机号？",
                        okBtnStr = "确定",
                        cancelBtnStr = "取消",
                        okBtnClick = {
                            WebActivity.openApiPath(this, "web/user/verifyPhone")
                        }
                    ).showDialog()
                }

                "实名认证" -> {
                    viewModel.jump2RealName(0)
                }

                "支付宝" -> {
                    // The binding page is opened later by the adultCheckResult observer in
                    // createdObserve, not here.
                    viewModel.checkAdult(7)
                }

                "商家认证" -> {
                    // A pending review (status 0) must not be re-submitted
                    if (viewModel.bindInfo.value?.entBindStatus != 0) {
                        viewModel.jump2RealName(1)
                    }
                }

                "账号注销" -> {
                    AppCenterDialog(
                        this,
                        title = "温馨提示",
                        desc = "您的${AppUtils.getAppName()}账号注销后无法恢复\n请谨慎操作",
                        okBtnStr = "我要注销",
                        cancelBtnStr = "我再想想",
                        okBtnClick = {
                            WebActivity.start(this, "${AppHosts.api}/web/quGame/accountLogout/logoutMsg")
                        }
                    ).showDialog()
                }
            }
        }
    }

    /**
     * Requesting on every resume lets the rows reflect state changed while another screen was on
     * top.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestBindInfo()
    }

    override fun createdObserve() {
        viewModel.bindInfo.observe(this) { bean ->
            adapter.setNewInstance(mutableListOf())
            // The adapter is emptied first so each emission replaces the list instead of appending
            // to it, and rows are then added in display order.
            adapter.addData(SettingAdapter.SettingItemBean("趣ID", bean.userId, false))
            adapter.addData(SettingAdapter.SettingItemBean().asDivider())
            adapter.addData(SettingAdapter.SettingItemBean("手机号", bean.phone, ""))
            adapter.addData(SettingAdapter.SettingItemBean("支付宝", bean.alipayAccount, "未绑定"))
            adapter.addData(SettingAdapter.SettingItemBean("登录设备管理", "", ""))
            adapter.addData(SettingAdapter.SettingItemBean().asDivider())
            // A business name takes precedence over the real name. If entName is non-empty, the
            // row shows 已认证 in the certified color even when realName is set. If only realName is
            // set, that name is shown. If neither is set, the row shows 未认证.
            val rsp: Pair<String, Int> = if (!TextUtils.isEmpty(bean.entName)) {
                "已认证" to R.color.color_certified
            } else if (!TextUtils.isEmpty(bean.realName)) {
                bean.realName to R.color.color_tip_normal
            } else {
                "未认证" to R.color.color_tip_normal
            }
            adapter.addData(
                SettingAdapter.SettingItemBean(
                    "实名认证",
                    rsp.first,
                    "未认证",
                    rsp.second
                )
            )
            // Both whens map the same status codes, so any status other than 0, 1 or -1 gets the
            // fallback text and the fallback color together.
            val entBindStatusTxt = when (bean.entBindStatus) {
                0 -> "待审核"
                1 -> "已认证"
                -1 -> "审核未通过"
                else -> "适合企业、个体工商户申请"
            }
            val entBindStatusCor = when (bean.entBindStatus) {
                0 -> R.color.color_pending
                1 -> R.color.color_certified
                -1 -> R.color.color_rejected
                else -> R.color.color_tip_normal
            }
            adapter.addData(
                SettingAdapter.SettingItemBean(
                    "商家认证",
                    entBindStatusTxt,
                    "未认证",
                    entBindStatusCor
                )
            )
            adapter.addData(SettingAdapter.SettingItemBean().asDivider())
            adapter.addData(SettingAdapter.SettingItemBean("账号注销", "", ""))
        }
        // The emitted value is ignored, and every emission opens the Alipay binding page.
        viewModel.adultCheckResult.observe(this) {
            WebActivity.openZfbBinding(this)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserAccountBindMangeActivity::class.java))
        }

    }
}
