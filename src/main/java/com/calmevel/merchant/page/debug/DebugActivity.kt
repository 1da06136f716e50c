/*
 * Debug screen showing a divider and two test entries in a SettingAdapter list. Tapping one entry
 * routes a fixed deep-link URL through RouterManage; tapping the other opens PayBailDialog with
 * fixed payment data. Entries are matched by their title strings, so the titles added in initData
 * and the when branches in onItemClick must stay identical.
 */
package com.calmevel.merchant.page.debug

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.bean.PaymentInfoBean
import com.calmevel.merchant.databinding.ActivityDebugBinding
import com.calmevel.merchant.page.dialog.PayBailDialog
import com.calmevel.merchant.page.setting.adapter.SettingAdapter
import com.calmevel.router.RouterManage
import com.vallario.base.viewmodel.BaseViewModel

class DebugActivity : BaseActivity2<BaseViewModel, ActivityDebugBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter: SettingAdapter by lazy {
        createAdapter()
    }

    override fun initData() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        // The divider sits at position 0. onItemClick casts every item, the divider included, and
        // the divider's title matches no branch, so tapping it does nothing.
        adapter.addData(SettingAdapter.SettingItemBean().asDivider())

        adapter.addData(SettingAdapter.SettingItemBean("普通模式托管", "拉起云游戏托管", true))
        adapter.addData(SettingAdapter.SettingItemBean("测试支付保证金弹窗", "支付保证金弹窗", true))

        // A method reference works here because onItemClick has the listener's adapter, view and
        // position parameters.
        adapter.setOnItemClickListener(this::onItemClick)
    }

    override fun createdObserve() {

    }


    private fun createAdapter(): SettingAdapter {
        return SettingAdapter()
    }

    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes adapter.data directly, which holds only the items added in initData.
        val item = adapter.data[position] as SettingAdapter.SettingItemBean
        when (item.title) {
            "普通模式托管" -> {
                // Query parameters are fixed test values passed to the router as is.
                val url = "qugame://game.com/normalModeCloudTrusteeship" +
                        "?qq=123456789&gameType=2"
                RouterManage.executeRouter(this, url)
            }

            "测试支付保证金弹窗" -> {
                // Fixed test payment: order 1001 of 2 yuan, by Alipay or coins (the balance shown
                // covers it; the server checks the real one).
                PayBailDialog.show(
                    this, PaymentInfoBean(
                        2.0, 0, 0, 0, 0.0, 2.0, 1001L, 0, 3, listOf("ali", "coin"),
                        2.0, 0.0, 0.0, "", "", 0, null, 20_000L
                    )
                )
            }

        }
    }

}
