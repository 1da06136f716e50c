/*
 * AppButton's disabled state blocks the enable-click listener without dropping it, and toggling it
 * leaves the text color as set. SwitchButton starts off and turns on when clicked.
 */
package com.vallario.widget.button

import android.app.Activity
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The disabled state the app's confirm and code buttons rest on. */
@RunWith(RobolectricTestRunner::class)
class AppButtonTest {

    @Test
    fun disabledButtonSwallowsTheEnableClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = AppButton(activity)
        button.setTextColor(Color.RED)
        var clicks = 0
        button.setOnEnableClickEvent { clicks++ }
        // While disabled, a click does not reach the listener registered with
        // setOnEnableClickEvent.
        button.setDisable(true)
        assertTrue(button.isDisable)
        button.performClick()
        assertEquals(0, clicks)
        // Re-enabling through the property restores delivery to the same listener.
        button.isDisable = false
        button.performClick()
        assertEquals(1, clicks)
        assertFalse(button.isDisable)
        // The red set before disabling is still the text color after the round trip.
        assertEquals(Color.RED, button.currentTextColor)
    }

    @Test
    fun switchButtonTogglesOnClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val switch = SwitchButton(activity)
        assertFalse(switch.isOn())
        switch.performClick()
        assertTrue(switch.isOn())
        switch.setOn(false)
        assertFalse(switch.isOn())
    }
}
