/*
 * Picks an avatar from the header-icon grid and checks that the profile on the stub server now
 * holds that icon. The icon list is read from the same getHeadIcon endpoint, so a grid position
 * maps to an index in that list.
 */
package com.calmevel.merchant.page.user

import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserHeaderActivityTest {

    @Test
    fun pickingAnAvatarSavesIt() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserHeaderActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(com.calmevel.merchant.R.id.recyclerView)
        val icons = AccountTestSupport.data("/api/user/getHeadIcon").asJsonArray
        AccountTestSupport.waitFor("avatar grid") { grid.adapter!!.itemCount >= 7 }
        // An exact 1080×20000 measure and layout give every row room. Without them,
        // findViewHolderForAdapterPosition could return null for position 3 instead of a bound
        // holder.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 20000)
        // the first child is the current-avatar header; the third icon sits after it
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AccountTestSupport.waitFor("saved") { AccountTestSupport.toastText() == "修改成功" }
        // Position 3 minus the one header row gives list index 2.
        assertEquals(icons[2].asString,
            AccountTestSupport.get("/api/user/profile/getUserProfile")["userIcon"].asString)
    }
}
