/*
 * Reacts to sandbox events with toasts, logs and dialogs built on the held context. Authorization
 * success, failure and login dismissal each flush the pending app queue; success also forwards the
 * result to the SDK's authorize callback and opens a proxy activity on the UI thread.
 */
package app.sandbox.callback

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import app.sandbox.SandBoxCallbacks

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.multiapp.dialog.SandBoxCenterDialog
import com.calmevel.multiapp.dialog.SandBoxConfirmLoginDialog
import com.calmevel.multiapp.utils.PendingAppQueue

class SandBoxAuthCallbackImpl(private val context: Context) :
    SandBoxCallbacks.SandBoxCallback() {

    override fun onGameStarted() {
        ToastUtils.showShort("启动游戏成功")
    }

    override fun onAuthorizeSuccess(result: Int, account: String?) {
        LogUtils.v("授权成功 result:$result account:$account")
        ToastUtils.showShort( "授权完成")
        // Safe call: with no registered result callback, forwarding is skipped and the flush still
        // runs.
        MultiAppSDK.sandBoxAuthorizeResultCallback?.onAuthorizeResult(
            result,
            account
        )
        PendingAppQueue.instance.flushPendingAsync()

        ThreadUtils.runOnUiThread { startActivity() }
        ToastUtils.showShort("返回元宝助手完成托管授权")
    }

    override fun onLoginDismissed() {
        PendingAppQueue.instance.flushPendingAsync()
    }

    override fun onAuthorizeFailed(message: String?) {
        LogUtils.v("授权失败 messgae:$message")
        // Clearing the login dialog state, flushing the queue and showing the message all wait
        // 1000 ms, then run together on the UI thread.
        ThreadUtils.runOnUiThreadDelayed({
            SandBoxConfirmLoginDialog.clearState()
            PendingAppQueue.instance.flushPendingAsync()
            ToastUtils.showShort(message)
        },1000)
    }

    override fun showCenterDialog(
        title: String?,
        content: String?,
        ok: String?,
        cancel: String?
    ) {
        // Null texts become empty strings so every setter receives a non-null value.
        SandBoxCenterDialog(context)
            .setTitle(title ?: "")
            .setContent(content ?: "")
            .setOkText(ok ?:"")
            .setCancelText(cancel ?: "")
            .showInBackground()
    }

    override fun showConfirmLoginDialog() {
        SandBoxConfirmLoginDialog(context)
            .showInBackground()
    }

    override fun onGameStartFailed(message: String?) {
        ToastUtils.showShort("启动游戏失败")
    }


    private fun startActivity() {
        val intent = Intent()
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setComponent(
            ComponentName(
                context.packageName,
                "com.calmevel.router.proxy.ProxyActivity"
            )
        )
        context.startActivity(intent)
    }
}
