/*
 * A rounded row of equal-width text tabs with a highlighted pill behind the selected one. Tabs are
 * built from strings, and each is tagged with its index. A click reads that tag, highlights the
 * tab, reports the index and text through onTableClickCallback and moves an attached pager.
 * Highlighting and indicator setup are both posted to the view's queue, so they run in order after
 * pending work.
 */
package com.calmevel.merchant.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.calmevel.merchant.R
import com.calmevel.merchant.expand.setBold
import com.vallario.expand.getDp
import com.vallario.widget.layout.RoundLinearLayout

class TabLayout : RoundLinearLayout, View.OnClickListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.B).run {
            initAttributes(this)
            recycle()
        }
    }

    /**
     * Gets the tab index and its label after a user click, not after selectTab is called from
     * code.
     */
    var onTableClickCallback: ((Int, String) -> Unit)? = null
    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null
    private var indicatorDrawable: GradientDrawable? = null

    fun addTab(tab: String) {
        val textView = TextView(context)
        textView.setGravity(Gravity.CENTER)
        textView.text = tab
        // The tag is the child count at insertion, so tabs added in order get 0, 1, 2 and so on;
        // onClick parses it back to an Int.
        textView.tag = childCount
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.c))
        textView.setOnClickListener(this)
        textView.setBold(true)
        // Width 0 with weight 1 splits the row equally; -1 is a MATCH_PARENT height.
        addView(textView, LinearLayout.LayoutParams(0, -1, 1f))
    }

    fun setTabs(tabs: List<String>?) {
        // Existing tabs are cleared first; null leaves the row empty.
        removeAllViews()
        tabs?.forEach {
            addTab(it)
        }
    }

    fun initAttributes(typedArray: TypedArray) {
        post { initIndicator(this) }
    }

    fun selectTab(tabIndex: Int) {
        // Posted, so it runs after the indicator built by the constructor's own post exists.
        post { highlightTab(this, tabIndex) }
    }

    override fun onClick(v: View) {
        if(v is TextView){
            val tabIndex = v.tag.toString().toInt()
            selectTab(tabIndex)
            onTableClickCallback?.invoke(tabIndex, v.text.toString())
            viewPager2?.currentItem = tabIndex
            viewPager?.currentItem = tabIndex
        }
    }

    companion object {

        private fun highlightTab(tabLayout: TabLayout, checkIndex: Int) {
            tabLayout.children.forEachIndexed { index, child ->
                (child as? TextView)?.apply {
                    if (checkIndex == index) {
                        background = tabLayout.indicatorDrawable
                        setTextColor(ContextCompat.getColor(tabLayout.context, R.color.a))
                    } else {
                        background = null
                        setTextColor(ContextCompat.getColor(tabLayout.context, R.color.d))
                    }
                }
            }
        }

        /**
         * Sets 3 dp padding inside a 10 dp rounded container and creates the 8 dp-corner
         * indicator, which is shared by whichever tab is selected.
         */
        private fun initIndicator(tabLayout: TabLayout) {
            tabLayout.gravity = Gravity.CENTER
            tabLayout.setRadius(10f.getDp())
            val padding = 3.getDp()
            tabLayout.setPadding(padding, padding, padding, padding)
            GradientDrawable().apply {
                setColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(tabLayout.context, R.color.t)
                    )
                )
                cornerRadius = 8f.getDp()
                tabLayout.indicatorDrawable = this
            }
        }
    }

}
