/*
 * A base activity that attaches a context with font scale forced to 1, so the system font size
 * setting does not enlarge text on its screens.
 */
package com.calmevel.merchant.application

import android.content.Context
import android.content.res.Configuration
import androidx.viewbinding.ViewBinding
import com.vallario.base.activity.BaseActivity
import com.vallario.base.viewmodel.BaseViewModel

/**
 * Desc: 无须处理字体缩放的activity基类
 */
abstract class BaseActivity2<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(withNormalFontScale(newBase))
    }

    /**
     * 字体可修改，本页面不需要
     */
    fun withNormalFontScale(context: Context?): Context? {
        // Copies the configuration so the incoming context is not changed; if the context or its
        // configuration is null, null is passed to super.
        context?.resources?.configuration?.let {
            val configuration = Configuration(context.resources.configuration)
            configuration.fontScale = 1f
            return context.createConfigurationContext(configuration)
        }
        return null
    }
}
