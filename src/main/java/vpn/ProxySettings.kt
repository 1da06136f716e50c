/*
 * One process-wide object holds the proxy's shared state: the VPN targets and credentials, the
 * callback of a VPN start in progress, the status listener, and flags handed out as AtomicBoolean
 * objects. startVpn records its arguments and opens VpnOperateActivity; onVpnResult, or
 * openVpnPermission on refusal, ends the start and drops the callback. The reverse proxy runs
 * directly through SocketManager.reverse.
 */
package vpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import callback.DialogCallbackBase
import callback.ProxyStartCallbackBase
import com.game.proxy.activity.VpnOperateActivity
import com.game.proxy.bean.TransportDataBean
import com.game.proxy.service.VpnProxyService
import com.game.proxy.socket.SocketManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The game proxy's settings and entry points: the VPN (forward proxy through the relay for the
 * chosen packages) and the reverse proxy.
 */
object ProxySettings {
    val instance: ProxySettings get() = this

    /**
     * Setters are private: packages and allowAddresses change only through the filtering setters
     * below, and server, the ids and token only through startVpn.
     */
    var packages: List<String> = emptyList()
        private set
    var allowAddresses: Array<String> = emptyArray()
        private set
    var server = ""
        private set
    var userId = 0L
        private set
    var toUserId = 0L
        private set
    var token = ""
        private set
    var localProxyEnabled = false
    private var statusListener: ProxyStatusListener? = null
    private var vpnCallback: DialogCallbackBase? = null
    private val vpnRunning = AtomicBoolean(false)
    private val logEnabled = AtomicBoolean(false)
    private val main = Handler(Looper.getMainLooper())
    var logCount = 0L
        private set

    @JvmStatic
    fun setPackages(list: List<String>) {
        // Blank entries are dropped, so ["a", " ", ""] keeps only "a".
        packages = list.filter { it.isNotBlank() }
    }

    @JvmStatic
    fun setAllowAddresses(addresses: Array<String>) {
        allowAddresses = addresses.filter { it.isNotBlank() }.toTypedArray()
    }

    /** The VPN runs once its service holds the TUN device and the relay accepted it. */
    @JvmStatic
    fun isVpnRunning(): Boolean = VpnProxyService.getProxyServiceManage() != null && SocketManager.isProxyConnected()

    @JvmStatic
    fun startVpn(context: Context, server: String, userId: Long, toUserId: Long, token: String, callback: DialogCallbackBase) {
        // The arguments are in place before VpnOperateActivity starts, and callback.onStart runs
        // at once on the caller's thread.
        this.server = server
        this.userId = userId
        this.toUserId = toUserId
        this.token = token
        // A second startVpn before a result replaces the waiting callback, so the first callback
        // never gets a result.
        vpnCallback = callback
        callback.onStart()
        VpnOperateActivity.start(context)
    }

    /** Reports the VPN start to the waiting callback, on the main thread, once. */
    fun onVpnResult(ok: Boolean) {
        // Posting puts the callback on the main thread whatever thread reports. Clearing it first
        // means a repeated report, or one after openVpnPermission, finds null and does nothing.
        main.post {
            val callback = vpnCallback ?: return@post
            vpnCallback = null
            if (ok) callback.onSuccess() else callback.onFailed()
        }
    }

    /** The user refused the VPN: the start is cancelled and the system VPN settings are opened. */
    fun openVpnPermission(activity: Activity) {
        // onCancel runs at once on the caller's thread and is not posted.
        vpnCallback?.onCancel()
        vpnCallback = null
        // If no activity handles the VPN settings action, the exception is dropped and nothing
        // opens.
        try {
            activity.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun stopVpn(context: Context) {
        context.stopService(Intent(context, VpnProxyService::class.java))
    }

    @JvmStatic
    fun isProxyRunning(): Boolean = SocketManager.reverse.isConnected()

    @JvmStatic
    fun startProxy(context: Context, server: String, userId: Long, token: String, callback: ProxyStartCallbackBase) {
        // The status listener gets "connected" or "failed" before the callback runs, and both run
        // on the main thread; each received message goes to onReverseReceived directly, without
        // posting.
        SocketManager.reverse.connect(server, TransportDataBean(token, userId, "proxy", "connect"), { ok ->
            main.post {
                statusListener?.onReverseStatus(if (ok) "connected" else "failed")
                if (ok) callback.onSuccess() else callback.onFailure()
            }
        }) { statusListener?.onReverseReceived() }
    }

    @JvmStatic
    fun stopProxy(context: Context) {
        // "closed" is reported at once on the caller's thread, unlike the connect results, which
        // are posted.
        SocketManager.reverse.close()
        statusListener?.onReverseStatus("closed")
    }

    /**
     * Hands out the shared flag object itself, so a change made by one holder is seen by all of
     * them; logEnabled works the same way.
     */
    fun vpnRunningFlag(): AtomicBoolean = vpnRunning

    @JvmStatic
    fun isLocalProxyEnabled(): Boolean = localProxyEnabled

    @JvmStatic
    fun getStatusListener(): ProxyStatusListener? = statusListener

    fun setStatusListener(listener: ProxyStatusListener?) {
        statusListener = listener
    }

    fun logEnabled(): AtomicBoolean = logEnabled

    fun onLogWritten() {
        logCount++
    }
}

/**
 * Traffic and status events of the proxy, for the debug overlay.
 */
interface ProxyStatusListener {
    /**
     * Every event has an empty default, so a listener overrides only the events it needs.
     */
    fun onDataSent() {}

    fun onDataReceived() {}

    fun onReverseReceived() {}

    fun onReverseStatus(status: String) {}
}
