/*
 * Busy-polls the shared write queue without sleeping and writes each buffer to the proxy service's
 * tun output channel until the buffer is drained. Any exception ends the thread.
 */
package vpn.tun

import app.threads.BaseWorker
import proxyutil.GameProxyLog
import com.game.proxy.service.PacketQueues
import com.game.proxy.service.VpnProxyService

/**
 * @Description: vpn网关读取回写线程实现
 */
class TunWriteRunnable : BaseWorker() {
    private val LOG_TAG = TunWriteRunnable::class.java.simpleName
    override fun run() {
        try {
            while (!Thread.interrupted()) {
                val packet = PacketQueues.writeQueue().poll()
                packet?.let {
                    // Flipping limits the write to the bytes put into the buffer and starts it
                    // from position 0.
                    it.flip()
                    while (it.hasRemaining()) {
                        // The channel is looked up on each pass. If the service or its stream is
                        // null, the rest of this buffer is dropped.
                        val channel = VpnProxyService.getProxyServiceManage()?.outputStream?.channel ?: break
                        channel.write(it)
                    }
                    // This logs the backing array length, not the number of bytes written.
                    GameProxyLog.Logger2.info(LOG_TAG, "往虚拟网卡回写数据:${it.array().size}")
                }
            }
            GameProxyLog.Logger2.info(LOG_TAG, "WriteTun0Runnable close...")
        } catch (e: Exception) {
            GameProxyLog.Logger2.error(LOG_TAG, "往虚拟网卡回写数据失败:$e")
        }
    }
}
