/*
 * Binds a settings list of four row kinds in a multi-item adapter. Each SettingItemBean holds a
 * SettingType whose ordinal is its itemType, and the init block maps those same ordinals to
 * layouts, so a bean's type picks both its layout and its convert branch. Plain rows show a title,
 * the value or else the hint, an optional arrow and a text color. The 修改头像 row loads an image from
 * value, the header row shows the installed app's name and version, and 分割线 rows need no binding.
 */
package com.calmevel.merchant.page.setting.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calmevel.common.R.drawable
import com.calmevel.merchant.R
import com.vallario.expand.getDp
import com.vallario.widget.image.NetworkRoundImageView
import com.vallario.widget.image.RoundImageView

class SettingAdapter : BaseMultiItemQuickAdapter<SettingAdapter.SettingItemBean, BaseViewHolder>() {

    init {
        // Layouts are keyed by enum ordinal, just like itemType, so both sides stay matched even
        // if the enum order changes.
        addItemType(SettingType.普通类型.ordinal, R.layout.M)
        addItemType(SettingType.修改头像.ordinal, R.layout.O)
        addItemType(SettingType.分割线.ordinal, R.layout.N)
        addItemType(SettingType.应用信息头部.ordinal, R.layout.L)
    }

    override fun convert(holder: BaseViewHolder, item: SettingItemBean) {
        when (holder.itemViewType) {
            SettingType.普通类型.ordinal -> {
                holder.setText(R.id.Y1, item.title)
                // A null or empty value falls back to hint; for example, value "" with hint "Not
                // set" displays "Not set".
                holder.setText(R.id.d3, if (TextUtils.isEmpty(item.value)) item.hint else item.value)
                holder.getView<View>(R.id.d).visibility = if (item.arrowVisible) View.VISIBLE else View.GONE
                // textColor holds a color resource id, which is resolved to a color int through
                // the adapter's context.
                holder.setTextColor(R.id.d3, ContextCompat.getColor(context, item.textColor))

            }
            SettingType.修改头像.ordinal -> {
                // For this row, value holds the image source passed to load rather than display
                // text.
                holder.getView<NetworkRoundImageView>(R.id.c3).load(item.value)
                holder.setText(R.id.Y1, item.title)
            }
            SettingType.应用信息头部.ordinal -> {
                val imageView = holder.getView<RoundImageView>(R.id.a)
                // Layout params and radius are reapplied on every bind, fixing the icon at an 80dp
                // square with 8dp corners.
                val layoutParams = LinearLayout.LayoutParams(80.getDp(), 80.getDp())
                imageView.layoutParams = layoutParams
                imageView.setRadius(8f.getDp())
                imageView.setImageResource(drawable.b)
                val appName = AppUtils.getAppName()
                val version = AppUtils.getAppVersionName()
                // For example, app name Shop with version 1.2.0 gives "Shop V1.2.0".
                holder.setText(R.id.c, "$appName V$version")
            }
        }

    }

    /**
     * A mutable row model; the no-arg constructor gives a 分割线 row with empty title and value, the
     * arrow shown and the default color.
     */
    class SettingItemBean() : MultiItemEntity {

        var type = SettingType.分割线
        var title = ""
        var value: String? = ""
        var hint: String? = ""
        var arrowVisible = true
        var textColor = R.color.l

        /**
         * value is kept only when it is non-empty, so a null value leaves the default "", which
         * convert then replaces with hint.
         */
        constructor(title: String, value: String?, hint: String?) : this() {
            type = SettingType.普通类型
            this.title = title
            if (!TextUtils.isEmpty(value)) {
                this.value = value
            }
            this.hint = hint
        }

        constructor(title: String, value: String?, hint: String?, textColor: Int
        ) : this() {
            type = SettingType.普通类型
            this.title = title
            if (!TextUtils.isEmpty(value)) {
                this.value = value
            }
            this.hint = hint
            this.textColor = textColor
        }

        /**
         * Here value is assigned as given and hint keeps its default "", so an empty value shows
         * an empty text.
         */
        constructor(title: String, value: String, arrowVisible: Boolean) : this() {
            type = SettingType.普通类型
            this.title = title
            this.value = value
            this.arrowVisible = arrowVisible
        }

        constructor(type: SettingType) : this() {
            this.type = type
        }

        constructor(type: SettingType, title: String, value: String?) : this() {
            this.type = type
            this.title = title
            this.value = value
        }

        /**
         * Turns this bean into a divider in place and returns the same instance, so it can be
         * chained after a constructor.
         */
        fun asDivider(): SettingItemBean {
            type = SettingType.分割线
            return this
        }

        override val itemType: Int
            get() = type.ordinal


    }

    enum class SettingType {
        普通类型, 修改头像, 分割线, 应用信息头部
    }

}
