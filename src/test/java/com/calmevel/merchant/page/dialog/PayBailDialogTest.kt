/*
 * Opens the bail payment dialog from the debug page and pays through it twice against the wallet
 * stub. The first click on m1, with the default choice, ends in a user-cancel toast; the dialog
 * stays open and order 1001 stays pending. After the coin balance row is picked, the same click
 * pays. The wallet then holds 103000 coins, the order is gone and the dialog has closed.
 */
package com.calmevel.merchant.page.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.merchant.page.debug.DebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
class PayBailDialogTest {

    @Test
    fun alipayStaysUnpaidAndTheCoinBalancePays() {
        val login = AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        AccountTestSupport.clickRow(activity.findViewById(R.id.A1), "测试支付保证金弹窗")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.m1).performClick()
        AccountTestSupport.waitFor("unpaid answer") { AccountTestSupport.toastText() == "支付失败 用户中途取消" }
        assertTrue(dialog.isShowing)
        // The order survives the failed attempt, so the coin payment settles that same order.
        assertTrue(WalletRoutes.wallet(login.userId).orders.containsKey(1001L))

        AccountTestSupport.clickRow(dialog.findViewById<RecyclerView>(R.id.p1), "趣金币余额")
        dialog.findViewById<View>(R.id.m1).performClick()
        AccountTestSupport.waitFor("coin payment") { AccountTestSupport.toastText() == "支付成功" }
        // Both results are read from the stub wallet of the signed-in user, keyed by the userId
        // from sign-in.
        assertEquals(103_000L, WalletRoutes.wallet(login.userId).coins)
        assertFalse(WalletRoutes.wallet(login.userId).orders.containsKey(1001L))
        assertFalse(dialog.isShowing)
    }
}
