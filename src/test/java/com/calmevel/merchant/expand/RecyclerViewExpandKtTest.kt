/*
 * Checks the spacing decorations that setupLinear and setupGrid add to a RecyclerView. laidOut
 * builds a list 300 wide and 1000 high in a resumed activity, runs the given setup on it, then
 * measures and lays it out so that child views exist. offsets asks the list's first decoration for
 * the item offsets of one child. The tests then compare those offsets with the spans and flags
 * that were passed in.
 */
package com.calmevel.merchant.expand

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.common.view.recyclerview.decoration.LinearItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The spacing decorations that setupLinear / setupGrid put on a list. */
@RunWith(RobolectricTestRunner::class)
class RecyclerViewExpandKtTest {

    /**
     * Every row is 50 pixels high, so at most 20 rows fit in the 1000-pixel list and every item
     * used here is laid out.
     */
    private class Items(val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private fun laidOut(setup: RecyclerView.() -> Unit): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(list, 300, 1000) })
        list.setup()
        // Exact measure specs fix the list at 300 by 1000, whatever the parent is.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 1000)
        return list
    }

    private fun offsets(list: RecyclerView, position: Int): Rect {
        val rect = Rect()
        // The child index is used as the item position, which holds because every item is laid out
        // from the top; a fresh State is passed in.
        list.getItemDecorationAt(0).getItemOffsets(rect, list.getChildAt(position), list, RecyclerView.State())
        return rect
    }

    @Test
    fun linearListGetsGapsBetweenItemsAndAtTheEnds() {
        val list = laidOut { setupLinear(Items(3), hSpan = 0, vSpan = 8, top = true, bottom = false) }
        assertEquals(1, list.itemDecorationCount)
        // With top=true and bottom=false, each item gets 8 above it and nothing below, the last
        // item included.
        assertEquals(Rect(0, 8, 0, 0), offsets(list, 0))
        assertEquals(Rect(0, 8, 0, 0), offsets(list, 1))
        assertEquals(Rect(0, 8, 0, 0), offsets(list, 2))
    }

    @Test
    fun setupAgainReplacesTheDecoration() {
        val list = laidOut {
            setupLinear(Items(2), vSpan = 8)
            setupLinear(Items(2), hSpan = 4, vSpan = 6, top = false, bottom = true)
        }
        assertEquals(1, list.itemDecorationCount)
        // After the second call only one decoration remains, and it carries the second call's
        // settings.
        assertEquals(true, (list.getItemDecorationAt(0) as LinearItemDecoration).drawRight)
        // With top=false, the first item has no top gap, and the horizontal span gives 4 on both
        // sides.
        assertEquals(Rect(4, 0, 4, 0), offsets(list, 0))
        // The second item is the last one, so bottom=true adds 6 below it as well as the 6 above.
        assertEquals(Rect(4, 6, 4, 6), offsets(list, 1))
    }

    @Test
    fun gridSharesTheGapsSoEveryColumnKeepsTheSameWidth() {
        val list = laidOut { setupGrid(Items(6), 3, 12, 12) }
        // The first three positions make up one row, and the left plus right offset is summed for
        // each column.
        val widths = (0 until 3).map { offsets(list, it).let { r -> r.left + r.right } }
        assertEquals(1, widths.distinct().size)
        org.junit.Assert.assertTrue(widths[0] > 0)
    }
}
