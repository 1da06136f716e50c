/*
 * Sets up a RecyclerView with a grid or linear layout manager, an adapter and one spacing
 * decoration. Existing decorations are removed first, so repeated setup calls do not stack
 * spacing. setupLinear can also install a DividerDrawer that draws a single-color line through the
 * vertical center of each divider rect.
 */
package com.calmevel.merchant.expand

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import divider.DividerDrawer
import com.calmevel.common.view.recyclerview.decoration.Gravity
import com.calmevel.common.view.recyclerview.decoration.GridItemDecoration
import com.calmevel.common.view.recyclerview.decoration.LinearItemDecoration

fun RecyclerView.setupGrid(
    adapter: RecyclerView.Adapter<*>,
    col: Int,
    span: Int,
    hFactor: Int
) {
    clearItemDecorations()
    val layoutManager = GridLayoutManager(context, col)
    // col goes only to the layout manager, while span and hFactor go only to GridItemDecoration,
    // along with two true flags.
    addItemDecoration(GridItemDecoration(span, hFactor, true, true))
    this.layoutManager = layoutManager
    this.adapter = adapter
}

fun RecyclerView.setupLinear(
    adapter: RecyclerView.Adapter<*>,
    hSpan: Int = 0,
    vSpan: Int = 0,
    top: Boolean = true,
    bottom: Boolean = true,
    @DimenRes dividerHeight: Int = 0,
    @ColorRes dividerColor: Int = 0
) {
    clearItemDecorations()
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    addItemDecoration(LinearItemDecoration(hSpan, vSpan).also { decoration ->
        decoration.drawTop = top
        decoration.drawBottom = bottom
        // The left and right edges are drawn only when a horizontal span is given; for example,
        // hSpan 0 turns both off.
        decoration.drawLeft = hSpan > 0
        decoration.drawRight = hSpan > 0

        // The custom drawer is installed only when a color resource and a positive dimen resource
        // id are both given; dividerHeight is only checked here and is never resolved to a size.
        if (dividerColor != 0 && dividerHeight > 0) {
            decoration.drawer = object : DividerDrawer{
                override fun drawDivider(
                    parent: RecyclerView,
                    canvas: Canvas,
                    dh: Gravity,
                    dl: Gravity,
                    paint: Paint,
                    rect: Rect
                ) {
                    paint.color = ContextCompat.getColor(parent.context, dividerColor)
                    // The line runs at the rect's vertical midpoint, so top 10 and bottom 20 give
                    // y = 15, with the paint's current stroke width.
                    canvas.drawLine(rect.left.toFloat(), (rect.top + (rect.bottom - rect.top) / 2).toFloat(), rect.right.toFloat(), (rect.top + (rect.bottom - rect.top) / 2).toFloat(), paint)
                }
            }
        }
    })
}


fun RecyclerView.clearItemDecorations() {
    // With no decorations, size is 0, the range -1 downTo 0 is empty, and nothing runs.
    val size = itemDecorationCount
    // 从后往前删除，避免删除后下标偏移
    for (index in size - 1 downTo 0) {
        removeItemDecorationAt(index)
    }
}
