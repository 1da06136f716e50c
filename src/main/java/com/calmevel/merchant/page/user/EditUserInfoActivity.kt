/*
 * Shows the user's profile as a list of setting rows and sends taps on those rows to the matching
 * editor. initData first fills the list with placeholder rows, wires the click handler and
 * registers for InputActivity results. onResume then asks the view model for the profile, and the
 * profileData observer clears and rebuilds the whole list from it. Edits come back from the text
 * input screen tagged 10001 or 10002, or from the gender dialog. Each one is sent to
 * editUserProfile as a map with a single key. Rows are matched by their title text, so the titles
 * used when building rows must stay identical to those in the click handler.
 */
package com.calmevel.merchant.page.user

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ClipboardUtils
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityEditUserInfoBinding
import com.calmevel.merchant.expand.FormatUtils
import com.calmevel.merchant.expand.setupLinear
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.common.InputActivity
import com.calmevel.merchant.page.dialog.UserSexSelectDialog
import com.calmevel.merchant.page.setting.adapter.SettingAdapter

/**
 * 用户信息编辑页面Activity
 * 
 * 功能包括：
 * - 展示用户基本信息（头像、趣ID、昵称、性别）
 * - 点击列表项修改头像、昵称、个性签名、性别，或复制趣ID
 */
class EditUserInfoActivity : BaseActivity2<EditUserInfoActivityViewModel, ActivityEditUserInfoBinding>() {

    /**
     * 设置项适配器
     * 首次使用时才创建
     */
    private val settingAdapter by lazy {
        // Created on its first access, which is the setupLinear call in setupRecyclerView.
        SettingAdapter()
    }

    /**
     * 配置RecyclerView列表
     * 设置线性布局和点击事件监听
     */
    private fun setupRecyclerView() {
        viewBinding.recyclerView.setupLinear(settingAdapter)
        
        // 初始化设置项数据
        initSettingItems()
        
        // Each tapped row is cast to SettingItemBean. The avatar row is recognised by its type,
        // and every other row by its title.
        settingAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SettingAdapter.SettingItemBean
            
            // 处理头像点击
            if (item.type == SettingAdapter.SettingType.修改头像) {
                // 跳转到头像编辑页面
                UserHeaderActivity.start(this)
                // Returning early keeps the avatar row out of the title switch below.
                return@setOnItemClickListener
            }
            
            // 处理其他项目点击
            val currentValue = item.value ?: ""
            // A title with no branch here does nothing when tapped. The open screen's id and
            // maxCount must match the handling in initData: the nickname opens with 10001 and a
            // 9-character limit, the signature with 10002 and a 32-character limit.
            when (item.title) {
                "昵称" -> {
                    // 编辑昵称
                    InputActivity.start(
                        this, 
                        title = "昵称", 
                        hint = "请输入昵称", 
                        maxCount = 9, 
                        id = 10001, 
                        value = currentValue
                    )
                }
                "趣ID" -> {
                    // 复制趣ID到剪贴板
                    ClipboardUtils.copyText(UserInfoManager.userId)
                    // The copied text is UserInfoManager.userId read at tap time, not the row's
                    // value, so the copy also works before the profile has loaded.
                    showToast("复制完成")
                }
                "个性签名" -> {
                    // 编辑个性签名
                    InputActivity.start(
                        this, 
                        title = "个性签名", 
                        hint = "请输入个性签名", 
                        maxCount = 32, 
                        id = 10002, 
                        value = currentValue
                    )
                }
                "性别" -> {
                    // 编辑性别
                    UserSexSelectDialog(this) { selectedGender ->
                        val params = hashMapOf<String, Any>(
                            "gender" to selectedGender
                        )
                        // The chosen gender is sent at once under the key gender. The list shows
                        // the new value only when profileData changes again or on the next
                        // onResume.
                        viewModel.editUserProfile(params)
                    }.showPopup()
                }
            }
        }
    }
    
    /**
     * 初始化设置项数据
     * 在观察到数据之前先设置基础的设置项
     */
    fun initSettingItems() {
        // 清空现有数据
        settingAdapter.setNewInstance(mutableListOf())
        
        // 头像项
        settingAdapter.addData(
            SettingAdapter.SettingItemBean(
                SettingAdapter.SettingType.修改头像,
                "头像",
                ""
            )
        )
        
        // 添加分隔符
        settingAdapter.addData(SettingAdapter.SettingItemBean().asDivider())
        
        // 趣ID
        settingAdapter.addData(
            SettingAdapter.SettingItemBean(
                "趣ID",
                "",
                UserInfoManager.userId
            )
        )
        
        // 昵称
        settingAdapter.addData(
            SettingAdapter.SettingItemBean(
                "昵称",
                "",
                "编辑昵称"
            )
        )
        
        // 性别
        settingAdapter.addData(
            SettingAdapter.SettingItemBean(
                "性别",
                "",
                "设置性别"
            )
        )
    }

    /**
     * 观察ViewModel中的数据变化
     * 当用户资料数据更新时自动刷新页面显示
     */
    override fun createdObserve() {
        // 观察用户数据变化，将用户资料转换为设置项显示
        viewModel.profileData.observe(this) { userProfile ->
            // 清空现有数据
            settingAdapter.setNewInstance(mutableListOf())
            
            // 头像项
            settingAdapter.addData(
                SettingAdapter.SettingItemBean(
                    SettingAdapter.SettingType.修改头像,
                    "头像",
                    userProfile.userIcon
                )
            )
            
            // 添加分隔符
            settingAdapter.addData(SettingAdapter.SettingItemBean().asDivider())
            
            // 趣ID
            settingAdapter.addData(
                SettingAdapter.SettingItemBean(
                    "趣ID",
                    "",
                    UserInfoManager.userId
                )
            )
            
            // 昵称
            settingAdapter.addData(
                SettingAdapter.SettingItemBean(
                    "昵称",
                    userProfile.nickName,
                    "点击设置昵称"
                )
            )
            
            // 个性签名
            settingAdapter.addData(
                SettingAdapter.SettingItemBean(
                    "个性签名",
                    userProfile.signature,
                    "点击设置个性签名"
                )
            )
            
            // 性别
            settingAdapter.addData(
                SettingAdapter.SettingItemBean(
                    "性别",
                    FormatUtils.genderText(userProfile.gender),
                    "点击设置性别"
                )
            )
        }
    }

    /**
     * 初始化列表并注册输入结果回调
     */
    override fun initData() {
        // 1. 先设置RecyclerView
        setupRecyclerView()
        
        // 2. 注册输入结果回调监听，根据输入类型保存对应字段
        InputActivity.registerForResult(this) { inputData ->
            when (inputData.id) {
                // The id here must equal the one passed when opening the nickname editor. A result
                // whose id matches neither branch is dropped without any message.
                10001 -> {
                    // 处理用户昵称更新
                    val params = hashMapOf<String, Any>("nickName" to inputData.data)
                    // Only nickName is sent, so the other profile fields are not part of this
                    // request.
                    viewModel.editUserProfile(params)
                }

                // The id here pairs with the signature editor opened with id 10002.
                10002 -> {
                    // 处理用户个性签名更新
                    val params = hashMapOf<String, Any>("signature" to inputData.data)
                    viewModel.editUserProfile(params)
                }
            }
        }
    }

    /**
     * 页面恢复时确保数据最新
     * 当页面从后台返回前台时，重新加载用户数据以确保显示最新信息
     */
    override fun onResume() {
        // Runs on the first open and again after returning from UserHeaderActivity, InputActivity
        // or the background. Each run triggers the observer, which replaces the placeholder rows
        // from initSettingItems with real values.
        super.onResume()
        // 重新加载用户资料数据，确保页面显示最新信息
        viewModel.getUserProfile()
    }

    companion object {
        /**
         * 启动用户信息编辑页面
         * 
         * @param context 上下文，用于启动Activity
         */
        fun start(context: Context) {
            // No extras are put on the intent; the screen loads everything itself from
            // UserInfoManager and the view model.
            val intent = Intent(context, EditUserInfoActivity::class.java)
            // No new-task flag is set on the intent, so callers are expected to pass an Activity
            // context.
            context.startActivity(intent)
        }
    }
}
