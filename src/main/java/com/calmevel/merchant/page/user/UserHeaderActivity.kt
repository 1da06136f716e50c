/*
 * Shows a grid of selectable avatar icons, with the user's current avatar in a header above it.
 * initData sets up the three-column grid and the click handler, then starts loading the icons and
 * the profile, and createdObserve reacts to each result. Tapping an icon sends an edit with that
 * icon as userIcon. A successful edit reloads the profile, which refreshes the header image.
 */
package com.calmevel.merchant.page.user

import android.content.Context
import android.content.Intent
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityUserHeaderBinding
import com.calmevel.merchant.databinding.ItemUserHeaderHeaderBinding
import com.calmevel.merchant.expand.setupGrid
import com.calmevel.merchant.page.user.adapter.UserHeaderAdapter
import com.vallario.expand.dp
import toast.ToastHelper

class UserHeaderActivity : BaseActivity2<UserHeaderActivityViewModel, ActivityUserHeaderBinding>(){
    companion object {

        fun start(context: Context) {
            val intent = Intent(context, UserHeaderActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun createdObserve() {
        viewModel.icons.observe(this) {
            adapter.setNewInstance(it!!.toMutableList())
        }
        viewModel.profile.observe(this){
            headerBinding.headerImage.load(it.userIcon)
            // The profile is reloaded after every edit, so this check keeps the header view from
            // being added again each time.
            if (adapter.headerLayoutCount <= 0){
                adapter.addHeaderView(headerBinding.root)
            }
        }

        viewModel.editResult.observe(this) {
            viewModel.loadUserProfile()
            ToastHelper.show("修改成功")
        }
    }

    override fun initData() {
        viewBinding.recyclerView.setupGrid(
            adapter,
            3,
            25.dp,
            24.dp
        )
        adapter.setOnItemClickListener { adapter, _, i ->
            viewModel.editUserProfile(HashMap<String, Any>().apply {
                // The cast throws if an item is not a String.
                put("userIcon", adapter.data[i] as String)
            })
        }
        viewModel.loadUserHeaderIcon()
        viewModel.loadUserProfile()
    }

    private val adapter: UserHeaderAdapter by lazy { UserHeaderAdapter() }

    private val headerBinding: ItemUserHeaderHeaderBinding by lazy {
        ItemUserHeaderHeaderBinding.inflate(
            layoutInflater
        )
    }
}
