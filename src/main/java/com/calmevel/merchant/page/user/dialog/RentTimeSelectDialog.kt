/*
 * Shows a bottom popup with two non-cyclic wheels, the left listing hours 0 to 23 and the right
 * minutes 0 to 59, and reports the chosen pair through the callback. onCreate binds the views,
 * calls initWheels to fill both lists and attach adapters, and only then applies startTime and
 * endTime as wheel positions. The wheel listeners store positions in selectedHour and
 * selectedMinute. The OK handler maps those positions back through hours and minutes before
 * calling back and dismissing.
 */
package com.calmevel.merchant.page.user.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.calmevel.merchant.R
import com.lxj.xpopup.core.BottomPopupView
import com.contrarywind.adapter.WheelAdapter

class RentTimeSelectDialog(
    context: Context,
    startTime: Int,
    endTime: Int,
    callback: (Int, Int) -> Unit,
) : BottomPopupView(context) {

    lateinit var leftWheel: WheelView
    lateinit var rightWheel: WheelView
    lateinit var cancelBtn: TextView
    lateinit var title: TextView
    lateinit var okBtn: TextView

    var leftAdapter: NumericWheelAdapter? = null
    var rightAdapter: NumericWheelAdapter? = null

    var hours = ArrayList<Int>()
    var minutes = ArrayList<Int>()

    /**
     * These hold wheel positions, not values, and are used to index hours and minutes when OK is
     * pressed.
     */
    var selectedHour: Int = 0
    var selectedMinute: Int = 0

    var mContext: Context? = context
        private set

    /**
     * These are used directly as wheel positions, so they must stay within 0..23 and 0..59. Each
     * list starts at 0, so a position equals its value.
     */
    var startTime = startTime
        private set
    var endTime = endTime
        private set

    var callback: ((Int, Int) -> Unit)? = callback
        private set

    override fun onCreate() {
        super.onCreate()
        leftWheel = findViewById(R.id.J0)
        rightWheel = findViewById(R.id.F1)
        cancelBtn = findViewById(R.id.k)
        okBtn = findViewById(R.id.j1)
        title = findViewById(R.id.Y1)
        initWheels()
        if (startTime != 0) {
            title.text = "添加时段"
        } else {
            title.text = "修改时段"
        }
        // 设置滚轮初始值
        leftWheel.currentItem = startTime
        rightWheel.currentItem = endTime
        selectedHour = leftWheel.currentItem
        selectedMinute = rightWheel.currentItem

        // 禁用循环滚动
        leftWheel.setCyclic(false)
        rightWheel.setCyclic(false)

        leftWheel.setItemsVisibleCount(5)
        leftWheel.setTypeface(Typeface.DEFAULT_BOLD)
        leftWheel.setLineSpacingMultiplier(1.9f)

        rightWheel.setItemsVisibleCount(5)
        rightWheel.setTypeface(Typeface.DEFAULT_BOLD)
        rightWheel.setLineSpacingMultiplier(1.9f)
        leftWheel.setOnItemSelectedListener {
            this.selectedHour = it
        }
        rightWheel.setOnItemSelectedListener {
            this.selectedMinute = it
        }

        okBtn.setOnClickListener {
            // For example, endTime 30 puts the right wheel at position 30, so if the user does not
            // scroll, minutes[30] passes 30 to the callback.
            val selH = hours[selectedHour]
            val selM = minutes[selectedMinute]
            callback!!.invoke(selH, selM)
            dismiss()
        }
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.C
    }

    /**
     * The lists are cleared before filling so that a repeated call does not duplicate entries.
     * This needs leftWheel and rightWheel to be bound already.
     */
    fun initWheels() {
        hours.clear()
        minutes.clear()

        for (i in 0..23) hours.add(i)
        for (i in 0..59) minutes.add(i)

        leftAdapter = NumericWheelAdapter(hours)
        rightAdapter = NumericWheelAdapter(minutes)

        leftWheel.setAdapter(leftAdapter)
        rightWheel.setAdapter(rightAdapter)
    }

    class NumericWheelAdapter(private val items: ArrayList<Int>) : WheelAdapter {
        override fun getItemsCount(): Int {
            return items.size
        }

        // 个位数补零显示，如 "05"
        override fun getItem(index: Int): Any {
            val value = items[index]
            // Returns a String rather than the Int, so 7 shows as "07" and 15 stays "15". The
            // index must be within items.
            return if (value <= 9) "0$value" else value.toString()
        }
    }
}
