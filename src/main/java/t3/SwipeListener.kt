package t3

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/** A gesture listener that calls onSwipe for a horizontal fling or scroll longer than threshold px. */
abstract class SwipeListener(private val threshold: Int) : GestureDetector.SimpleOnGestureListener() {
    abstract fun onSwipe()

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val dx = e2.x - (e1?.x ?: e2.x)
        if (abs(dx) > threshold && abs(dx) > abs(e2.y - (e1?.y ?: e2.y))) {
            onSwipe()
            return true
        }
        return false
    }
}
