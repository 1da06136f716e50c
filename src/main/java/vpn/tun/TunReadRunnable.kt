/*
 * Reads raw IP packets from the tun descriptor and routes each one by protocol. UDP packets go
 * onto the UDP queue. TCP bytes go onto the TCP queue when the local proxy is enabled or the relay
 * socket is down. Otherwise they are wrapped, serialized and sent over the relay socket. The loop
 * runs until the thread is interrupted or an exception is thrown, and the channel is closed on
 * every exit path.
 */
package vpn.tun

import android.os.ParcelFileDescriptor
import app.threads.BaseWorker
import proxyutil.ByteBufferUtil
import proxyutil.GameProxyLog
import proxyutil.PacketFactory
import proxyutil.TransportCodec
import com.game.proxy.bean.TransportDataBean
import com.game.proxy.service.PacketQueues
import com.game.proxy.socket.SocketManager
import com.game.proxy.tcpip.Packet
import java.io.FileInputStream
import java.nio.ByteBuffer
import vpn.ProxySettings

/**
 *  @文件介绍: vpn网关数据读取线程实现
 */
class TunReadRunnable(tun0: ParcelFileDescriptor) : BaseWorker() {
    private val LOG_TAG = TunReadRunnable::class.java.simpleName
    private val channel = FileInputStream(tun0.fileDescriptor).channel
    override fun run() {
        try {
            while (!Thread.interrupted()) {
                // A new buffer is allocated on each pass of the loop.
                val dataBuffer: ByteBuffer = ByteBufferUtil.allocateBuffer()
                // The read returns 0 when no data is waiting and -1 at end of stream. Both cases
                // fall to the sleep branch, so at end of stream the loop keeps polling every 10 ms
                // until interrupted.
                val count: Int = channel.read(dataBuffer)
                if (count > 0) {
                    // Flipping sets the limit to the bytes just read and rewinds the position, so
                    // Packet parses from the first byte.
                    dataBuffer.flip()
                    val packet = Packet(dataBuffer)
                    when {
                        packet.isUDP() -> {
                            GameProxyLog.Logger2.info(LOG_TAG, "拦截到数据包 类型:UDP")
                            PacketQueues.udpQueue().offer(packet)
                        }
                        packet.isTCP() -> {
                            //将网关数据进行转换
                            val arrayBuffer: ByteArray = ByteBufferUtil.readBytes(dataBuffer, count)
                            GameProxyLog.Logger2.info(LOG_TAG, "拦截到数据包 类型:TCP")
                            //本地代理 则直接走本地socket代理
                            if (ProxySettings.isLocalProxyEnabled()) {
                                // If the factory returns null, the !! throws, the outer catch logs
                                // it, and the whole loop ends.
                                val tcp: Packet = PacketFactory.createPacket(
                                    arrayBuffer,
                                    count
                                )!!
                                PacketQueues.tcpQueue().offer(tcp)

                            }
                            else if (SocketManager.isProxyConnected()) {
                                val transport =
                                    TransportDataBean(true, arrayBuffer, count)
                                GameProxyLog.Logger2.info(LOG_TAG, "代理端转发给中转服务器:$transport")
                                //通过协议转换器进行转换
                                val transportData = TransportCodec.serialize(transport)
                                SocketManager.sendProxyBuffer(transportData)
                                //通知数据发送
                                ProxySettings.getStatusListener()?.onDataSent()

                            } else {
                                val tcp: Packet = PacketFactory.createPacket(
                                    arrayBuffer,
                                    count
                                )!!
                                PacketQueues.tcpQueue().offer(tcp)
                            }
                        }
                        else -> {
                            GameProxyLog.Logger2.info(LOG_TAG, "拦截到数据包 类型:未知的协议")
                        }
                    }
                } else Thread.sleep(10)
            }
            GameProxyLog.Logger2.info(LOG_TAG, "VpnRequestInterceptRunnable close...")
        } catch (e: Exception) {
            GameProxyLog.Logger2.error(LOG_TAG, e.toString())
        } finally {
            // The tun input channel is released whether the loop ends normally or by exception.
            channel.close()
        }
    }
}
