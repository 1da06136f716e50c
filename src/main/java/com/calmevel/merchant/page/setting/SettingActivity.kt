/*
 * Builds the settings screen as a list of titled rows and dispatches taps on them by title.
 * loadSettingItems rebuilds the whole list on every onResume and after a successful cache clear,
 * so the notification status and cache size are read again each time. onItemClick must use the
 * same title strings that loadSettingItems adds, because rows are recognised only by title. A
 * confirm dialog guards logout, which clears the user state and then closes the screen.
 */
package com.calmevel.merchant.page.setting

import com.calmevel.merchant.network.AppHosts
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivitySettingBinding
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.debug.DebugActivity
import com.calmevel.merchant.page.debug.DevelopersActivity
import com.calmevel.merchant.page.setting.adapter.SettingAdapter
import com.calmevel.merchant.page.user.EditUserInfoActivity
import com.calmevel.merchant.page.user.UserAccountBindMangeActivity
import config.AgreementUrls
import permission.PermissionHelper
import app.update.AppUpdateManager

class SettingActivity : BaseActivity2<SettingActivityViewModel, ActivitySettingBinding>(), View.OnClickListener,
        OnItemClickListener {

    private val adapter by lazy {
        createAdapter()
    }

    private fun initViews() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.outLoginBtn.setOnClickListener(this)
        adapter.setOnItemClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // logout runs from the dialog's cancelBtnClick callback, whose button label is passed
            // as the confirm text.
            R.id.l1 -> {
                AppCenterDialog(this@SettingActivity, title = "退出登录",
                        desc = "确定要退出登录吗?", cancelBtnStr = "确定",
                        cancelBtnClick = {
                            this@SettingActivity.logout()
                        }).showDialog()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows are told apart only by title, so a row whose title matches no branch, such as 打包时间,
        // does nothing when tapped.
        val item = adapter.data[position] as SettingAdapter.SettingItemBean
        when (item.title) {
            "账号信息" -> {
                EditUserInfoActivity.start(this)
            }
            "托管服务须知" -> {
                WebActivity.start(this, "${AppHosts.api}/web/explain/tuoguanAgreement", true)
            }
            "账号安全" -> {
                UserAccountBindMangeActivity.start(this)
            }
            "消息通知" -> {
                PermissionHelper.requestPermission(this, "android.permission.NOTIFICATION_SERVICE")
            }
            "关于${AppUtils.getAppName()}" -> {
                AboutMeActivity.start(this)
            }
            "功能调试" -> {
                DebugActivity.start(this)
            }
            "开发者选项" -> {
                DevelopersActivity.start(this)
            }
            "检查更新" -> {
                AppUpdateManager.checkUpdateWithToast(this)
            }
            "清除缓存" -> {
                AppCenterDialog(this, desc = "是否清除缓存?",
                        cancelBtnClick = {
                            this.clearCache()
                        }).showDialog()
            }
            "个人信息收集清单" -> {
                WebActivity.openApiPath(this, "/web/accountOwner/userInfoCollectList")
            }
            "第三方信息共享清单" -> {
                WebActivity.start(this, AgreementUrls.getThirdPartyShareListUrl(), false)
            }
        }
    }

    private fun clearCache() {
        // cleanInternalCache returns false when deletion fails. That path shows the failure toast
        // and leaves the list as it was.
        if (CleanUtils.cleanInternalCache()) {
            // The success toast and list refresh run 500 ms later on the UI thread. The refresh
            // re-measures cacheDir, so the clear-cache row shows the new size.
            ThreadUtils.runOnUiThreadDelayed({
                onCacheCleared()
            }, 500)
        } else {
            showToast("清理缓存失败")
        }
    }

    private fun onCacheCleared() {
        showToast("清理缓存成功")
        loadSettingItems()
    }

    private fun logout() {
        UserInfoManager.logout()
        finish()
    }

    private fun createAdapter(): SettingAdapter {
        return SettingAdapter()
    }

    fun getMessageNotifyStatus(): String {
        // Re-read on each loadSettingItems call, so the 消息通知 row reflects the current system
        // setting whenever the screen resumes.
        if (NotificationUtils.areNotificationsEnabled()) {
            return "已开启"
        }
        return "未开启"
    }

    fun loadSettingItems() {
        // Starting from an empty list keeps repeated calls from onResume and onCacheCleared from
        // stacking duplicate rows.
        adapter.setNewInstance(arrayListOf())
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        "账号信息", "", ""
                )
        )
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        "账号安全", "", ""
                )
        )
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        "消息通知", getMessageNotifyStatus(), ""
                )
        )
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())
        // The value joins the version name and getBuildNumber. For a version name X, it reads vX-
        // followed by the three-character tail.
        adapter.addData(
                SettingAdapter.SettingItemBean(
                        "检查更新", "v${AppUtils.getAppVersionName()}-${getBuildNumber()}", ""
                )
        )
        // FileUtils.getSize returns an already formatted size string for the app's cache
        // directory, which becomes this row's value.
        val cacheFormatSize: String = FileUtils.getSize(Utils.getApp().cacheDir)

        adapter.addData(
                SettingAdapter.SettingItemBean(
                        "清除缓存", cacheFormatSize, ""
                )
        )
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())
        adapter.addData(SettingAdapter.SettingItemBean("托管服务须知", "", ""))
        adapter.addData(SettingAdapter.SettingItemBean("个人信息收集清单", "", ""))
        adapter.addData(SettingAdapter.SettingItemBean("第三方信息共享清单", "", ""))
        adapter.addData(SettingAdapter.SettingItemBean("关于${AppUtils.getAppName()}", "", ""))
        // The developer section and its divider are appended only when isGodUser returns true, and
        // the check repeats on every rebuild.
        if (UserInfoManager.isGodUser()) {
            adapter.addData(SettingAdapter.SettingItemBean().asDivider())
            adapter.addData(SettingAdapter.SettingItemBean("开发者选项", "", ""))
            adapter.addData(SettingAdapter.SettingItemBean("功能调试", "", ""))
            // Uses a constructor taking a Boolean as its third argument instead of the string used
            // by the other rows; onItemClick has no branch for this title.
            adapter.addData(SettingAdapter.SettingItemBean("打包时间", "2026-05-22 14:01:48", false))
        }
    }

    override fun onResume() {
        super.onResume()
        loadSettingItems()
    }

    override fun initData() {
        initViews()
    }

    override fun createdObserve() {

    }

    // tail of the build timestamp, shown after the version name
    fun getBuildNumber(): String {
        try {
            // The literal has ten characters, so substring(7) keeps its last three. The catch
            // would run only if it had fewer than seven, and then an empty string is returned.
            return "1779429709".substring(7)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
