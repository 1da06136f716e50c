/*
 * Shows an about screen: a fixed list with a header, a divider and three agreement rows, plus a
 * publish-number label filled from a system-config request. initData builds the list and asks
 * AboutMeActivityViewModel to load the config. createdObserve watches the view model's sysConfig
 * and copies publishNumber into the label when a result arrives. Row taps are routed by title
 * string to a dialog or a web page, and one separately registered view opens the system browser.
 */
package com.calmevel.merchant.page.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityAboutMeBinding
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.dialog.RecallPrivacyPolicyDialog
import com.calmevel.merchant.page.setting.adapter.SettingAdapter
import com.calmevel.router.RouterManage
import com.calmevel.update.bean.SysConfigBean
import com.vallario.expand.safeGet
import config.AgreementUrls

class AboutMeActivity : BaseActivity2<AboutMeActivityViewModel, ActivityAboutMeBinding>(), OnItemClickListener {
    private val adapter by lazy {
        createAdapter()
    }

    override fun initData() {
        configBar(navigationBarColor = android.R.color.transparent)
        viewBinding.headerView.setTitle("关于${AppUtils.getAppName()}")
        initRecyclerView()
        // The request starts only after the list is built, and its result reaches the screen only
        // through the sysConfig observer set up in createdObserve.
        viewModel.loadSystemConfig()
        addViewClicks(R.id.w1)
    }

    private fun createAdapter(): SettingAdapter {
        return SettingAdapter()
    }

    override fun createdObserve() {
        viewModel.sysConfig.observe(this) {
            bindPublishNumber(it)
        }
    }

    private fun bindPublishNumber(bean: SysConfigBean) {
        // TextUtils.isEmpty treats null and an empty string alike, so the label is hidden in both
        // cases. The text line below falls back to an empty string for null.
        viewBinding.publishNumber.isVisible = !TextUtils.isEmpty(bean.publishNumber)
        viewBinding.publishNumber.text = bean.publishNumber ?: ""
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from this activity's own lazy adapter rather than the callback parameter. If
        // safeGet yields no item, item?.title is null and no branch runs.
        val item = this.adapter.data.safeGet(position)
        // Branches match the exact title strings added in initRecyclerView, so renaming a row
        // there without changing it here makes its tap do nothing.
        when (item?.title) {
            "撤回同意隐私政策" -> RecallPrivacyPolicyDialog(this).show()
            "隐私政策" -> WebActivity.start(this, AgreementUrls.PRIVACY_POLICY_URL, false)
            "用户协议" -> WebActivity.start(this, AgreementUrls.USER_AGREEMENT_URL, false)
        }
    }

    override fun onViewClick(view: View) {
        // opens the public ICP filing site
        if (view.id == R.id.w1) RouterManage.openSystemWebView(this, "https://beian.miit.gov.cn/#/Integrated/index")
    }

    fun initRecyclerView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.addData(SettingAdapter.SettingItemBean(SettingAdapter.SettingType.应用信息头部))
        adapter.addData(SettingAdapter.SettingItemBean(SettingAdapter.SettingType.分割线))
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        type = SettingAdapter.SettingType.普通类型,
                        title = "用户协议",
                        value = ""
                )
        )
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        type = SettingAdapter.SettingType.普通类型,
                        title = "隐私政策",
                        value = ""
                )
        )
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        type = SettingAdapter.SettingType.普通类型,
                        title = "撤回同意隐私政策",
                        value = ""
                )
        )
        adapter.setOnItemClickListener(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutMeActivity::class.java))
        }
    }
}
