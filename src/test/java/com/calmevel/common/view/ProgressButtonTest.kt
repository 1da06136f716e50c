/*
 * Builds a ProgressButton in a plain activity and sets its text and status in turn. It finds the
 * button's ProgressBar and TextView children and checks how each status sets the bar's progress
 * and visibility and the label's text.
 */
package com.calmevel.common.view

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The install button of the sandbox dialogs shows download progress and its states. */
@RunWith(RobolectricTestRunner::class)
class ProgressButtonTest {

    @Test
    fun statesDriveTheBarAndTheLabel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = ProgressButton(activity)
        // single() fails unless the button holds exactly one ProgressBar, and the same goes for
        // the TextView below.
        val bar = button.children.filterIsInstance<ProgressBar>().single()
        val label = button.children.filterIsInstance<TextView>().single()
        button.text = "下载"
        assertEquals("下载", label.text.toString())
        // With only text set, the bar starts full at 100.
        assertEquals(100, bar.progress)

        button.status = ProgressButton.STATUS_LOADING
        // Entering the loading status resets the bar to 0 before any progress is given.
        assertEquals(0, bar.progress)
        button.setProgress(42, false)
        // The label is set apart from the progress, and the test checks both values.
        button.text = "42%"
        assertEquals(42, bar.progress)
        assertEquals("42%", label.text.toString())

        button.status = ProgressButton.STATUS_CONFIRM
        assertEquals("继续", button.text)
        // The confirm status sets its own text and fills the bar to its max.
        assertEquals(bar.max, bar.progress)

        button.status = ProgressButton.STATUS_DISABLE
        assertEquals(View.GONE, bar.visibility)
    }
}
