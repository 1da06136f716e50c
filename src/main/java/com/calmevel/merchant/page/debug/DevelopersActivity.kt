/*
 * Developer screen with two entries: a switch for the log-printing flag kept in MMKV, and a
 * QR-code scanner. Toggling the switch writes the flipped flag and rebuilds the list so its
 * subtitle matches. Scanning first asks for camera permission through RxPermissionUtils. It then
 * starts CaptureActivity for a result under requestCode, and a result with result_type 1 opens the
 * scanned string in WebActivity. Entries are matched by title, so loadSettingItems and onItemClick
 * must use the same strings.
 */
package com.calmevel.merchant.page.debug

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityDevelopersBinding
import com.calmevel.merchant.expand.setupLinear
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.setting.adapter.SettingAdapter
import com.calmevel.permission.RxPermissionUtils
import com.vallario.base.viewmodel.BaseViewModel
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.uuzuche.lib_zxing.activity.ZXingLibrary

class DevelopersActivity : BaseActivity2<BaseViewModel, ActivityDevelopersBinding>() {

    /**
     * The same field is passed by startScan and compared in onActivityResult, so both always
     * agree.
     */
    val requestCode = 9001

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DevelopersActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter: SettingAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter() = SettingAdapter()

    override fun createdObserve() {

    }

    override fun initData() {
        val recyclerView = viewBinding.recyclerView
        recyclerView.setupLinear(adapter)

        loadSettingItems()


        adapter.setOnItemClickListener(onItemClick)
    }

    fun loadSettingItems() {
        // Resetting to an empty list first keeps each reload from appending a second copy of every
        // entry.
        adapter.setNewInstance(ArrayList())
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())
        val openStr = if (MMKVHelper.getStore().isOpenLog) {
            "已开启"
        } else {
            "已关闭"
        }
        adapter.addData(SettingAdapter.SettingItemBean("日志打印", openStr, true))
        adapter.addData(SettingAdapter.SettingItemBean("扫码", "进入二维码扫码", true))
    }

    /**
     * The adapter parameter shadows the field but refers to the clicked SettingAdapter. The
     * divider at position 0 matches no title and is ignored.
     */
    val onItemClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit =
        { adapter, _, position ->
            val item = adapter.data[position] as SettingAdapter.SettingItemBean
            when (item.title) {
                "扫码" -> {
                    // startScan runs only when the permission is granted; a refusal shows a toast
                    // instead, through handlePermissionResult.
                    requestCameraPermission { startScan(this) }
                }

                "日志打印" -> {
                    // Read, flip, write, then rebuild: for example, a stored true becomes false
                    // and the subtitle turns to "已关闭".
                    val isSwitchOpen = MMKVHelper.getStore().isOpenLog
                    val nextIsOpen = !isSwitchOpen
                    MMKVHelper.getStore().isOpenLog = nextIsOpen
                    loadSettingItems()
                }
            }
        }

    private fun startScan(activity: DevelopersActivity) {
        ZXingLibrary.initDisplayOpinion(activity)
        val intent = Intent(activity, CaptureActivity::class.java)
        activity.startActivityForResult(intent, activity.requestCode)
    }

    fun requestCameraPermission(action: () -> Unit) {
        RxPermissionUtils.requestPermission(
            this,
            RxPermissionUtils.PermissionType.相机,
            { handlePermissionResult(action, this, it) }
        )
    }


    private fun handlePermissionResult(action: () -> Unit, activity: DevelopersActivity, result: Boolean) {
        when (result) {
            true -> action.invoke()
            false -> activity.showToast("权限被拒绝")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes are ignored. Results with no intent, no extras, or a
        // result_type other than 1 are also ignored, so no page opens.
        if (requestCode == this.requestCode) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        val result = bundle.getString("result_string")
                        WebActivity.start(this, result, true)
                    }
                }
            }
        }
    }
}
