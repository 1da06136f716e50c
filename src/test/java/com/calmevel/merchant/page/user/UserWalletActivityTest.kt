/*
 * Exercises withdrawals on the wallet screen against the stub wallet in WalletRoutes, which each
 * test reads or edits by user id. Each test signs in, builds the activity, waits for I2 to be
 * filled from the apply info and then acts. By the figures here, 10000 coins make one yuan. I2 is
 * expected to read 128000, which is 12.80 yuan. The wallet holds 123000 withdrawable coins, which
 * is 12.30 yuan, leaving a gap of 5000.
 */
package com.calmevel.merchant.page.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
class UserWalletActivityTest {

    @Test
    fun theFirstQuotaIsWithdrawnToAlipayAfterConfirming() {
        val login = AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        AccountTestSupport.waitFor("apply info") { activity.findViewById<TextView>(R.id.I2).text.toString() == "128000" }
        // The click on x2 is expected to open a dialog first; only the click on B inside it leads
        // to a submission.
        activity.findViewById<View>(R.id.x2).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认提现至已绑定的支付宝账户", dialog.findViewById<TextView>(R.id.M2).text.toString())
        dialog.findViewById<View>(R.id.B).performClick()
        AccountTestSupport.waitFor("withdrawal") { AccountTestSupport.toastText() == "提现申请成功，预计2小时内到账" }
        // The first quota takes 10000 coins: 123000 before and 113000 after. I2 then reloads to
        // 113000 + 5000 = 118000.
        assertEquals(113_000L, WalletRoutes.wallet(login.userId).coins)
        assertFalse(dialog.isShowing)
        AccountTestSupport.waitFor("reloaded balance") { activity.findViewById<TextView>(R.id.I2).text.toString() == "118000" }
    }

    @Test
    fun aCustomAmountAboveTheWithdrawableBalanceIsCutBackToIt() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        AccountTestSupport.waitFor("apply info") { activity.findViewById<TextView>(R.id.I2).text.isNotEmpty() }
        AccountTestSupport.clickRow(activity.findViewById(R.id.A1), "自定义")
        // 12.50 yuan: below the balance with its blocked coins (12.80), above what can be withdrawn (12.30)
        val input = activity.findViewById<EditText>(R.id.A)
        // 12.5 exceeds the 12.30 that can be withdrawn, so a toast is expected and the field is
        // rewritten to that limit with two decimals.
        input.setText("12.5")
        assertEquals("超出可提现金额", AccountTestSupport.toastText())
        assertEquals("12.30", input.text.toString())
    }

    @Test
    fun withoutRealNameNothingIsSubmitted() {
        val login = AccountTestSupport.signIn()
        // realName is cleared on the stub wallet before the screen loads, so the attempt below is
        // expected to be refused.
        WalletRoutes.wallet(login.userId).realName = false
        val activity = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        AccountTestSupport.waitFor("apply info") { activity.findViewById<TextView>(R.id.I2).text.isNotEmpty() }
        activity.findViewById<View>(R.id.x2).performClick()
        AccountTestSupport.waitFor("refusal") { AccountTestSupport.toastText() == "请先完成实名认证" }
        // The untouched 123000 shows that no withdrawal reached the stub.
        assertEquals(123_000L, WalletRoutes.wallet(login.userId).coins)
    }
}
