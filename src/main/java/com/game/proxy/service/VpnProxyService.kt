/*
 * Runs a VPN whose TUN device carries the configured packages' traffic to a relay server.
 * onStartCommand opens the device once. The relay's answer to the hello decides whether the TUN
 * reader and writer threads start, and either answer is passed to ProxySettings.onVpnResult.
 * Frames from the relay are queued on PacketQueues' write queue. onDestroy stops the threads,
 * closes the relay and the device, and clears the shared queues.
 */
package com.game.proxy.service

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.game.proxy.bean.TransportDataBean
import com.game.proxy.socket.SocketManager
import proxyutil.GameProxyLog
import vpn.ProxySettings
import vpnstub.VpnDevice
import vpn.tun.TunReadRunnable
import vpn.tun.TunWriteRunnable
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * The VPN: opens the TUN device for the chosen packages, connects the relay, and runs the TUN
 * reader and writer until stopped.
 */
class VpnProxyService : VpnService() {
    var outputStream: FileOutputStream? = null
    private var tun: ParcelFileDescriptor? = null
    private var reader: TunReadRunnable? = null
    private var writer: TunWriteRunnable? = null

    companion object {
        @Volatile
        private var current: VpnProxyService? = null

        @JvmStatic
        fun getProxyServiceManage(): VpnProxyService? = current
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Further start commands reuse the open device instead of establishing a second one.
        if (tun == null) open()
        return START_NOT_STICKY
    }

    private fun open() {
        // Only the allowed addresses go through the VPN; with none given, every address does.
        val routes = ProxySettings.allowAddresses.map { "$it/32" }.ifEmpty { listOf("0.0.0.0/0") }
        // An exception from establish is handled the same way as a device that is refused.
        val fd = try { VpnDevice.establish(this, "10.8.0.2/32", routes, ProxySettings.packages) } catch (e: Exception) { null }
        if (fd == null) {
            GameProxyLog.error("VpnProxyService", "虚拟网卡建立失败")
            ProxySettings.onVpnResult(false)
            stopSelf()
            return
        }
        tun = fd
        outputStream = FileOutputStream(fd.fileDescriptor)
        current = this
        val hello = TransportDataBean(ProxySettings.token, ProxySettings.userId, ProxySettings.toUserId, "vpn", "connect")
        // The callbacks run on the relay thread. On success the reader and writer start before the
        // result is reported.
        SocketManager.forward.connect(ProxySettings.server, hello, { ok ->
            if (ok) {
                reader = TunReadRunnable(fd).also { it.start("tun-read") }
                writer = TunWriteRunnable().also { it.start("tun-write") }
            }
            ProxySettings.onVpnResult(ok)
            if (!ok) stopSelf()
        }) { frame ->
            val data = frame.data ?: return@connect
            // Each frame gets its own buffer holding only its first readSize bytes.
            PacketQueues.writeQueue().offer(ByteBuffer.allocate(frame.readSize).put(data, 0, frame.readSize))
            ProxySettings.getStatusListener()?.onDataReceived()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The threads are interrupted before the relay and device close.
        reader?.interrupt()
        writer?.interrupt()
        SocketManager.forward.close()
        current = null
        try {
            // A failed close is ignored; the reference is still dropped below.
            tun?.close()
        } catch (ignored: Exception) {
        }
        tun = null
        // PacketQueues is a shared object, so packets left from this run are cleared before any
        // later run.
        PacketQueues.clear()
        // Resets the running flag held in ProxySettings for the next start.
        ProxySettings.vpnRunningFlag().set(false)
    }
}
