package com.game.proxy.socket

import com.game.proxy.bean.TransportDataBean
import proxyutil.GameProxyLog
import proxyutil.TransportCodec
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer

/**
 * The relay server connections: the VPN's forward proxy (packets read from the TUN go out through
 * it) and the reverse proxy. Frames are length-prefixed serialized TransportDataBeans; the first
 * frame is the hello, answered with action "success" or "failure".
 */
object SocketManager {
    val forward = RelayConnection("forward")
    val reverse = RelayConnection("reverse")

    @JvmStatic
    fun isProxyConnected(): Boolean = forward.isConnected()

    @JvmStatic
    fun sendProxyBuffer(buffer: ByteBuffer) {
        forward.send(buffer)
    }
}

class RelayConnection(private val name: String) {
    @Volatile
    private var socket: Socket? = null
    @Volatile
    private var ready = false

    fun isConnected(): Boolean = ready && socket?.isClosed == false

    /**
     * Connects to "host:port" on its own thread, sends the hello, reports whether the relay
     * accepted it, then hands each later frame to onFrame until the connection closes.
     */
    fun connect(server: String, hello: TransportDataBean, onResult: (Boolean) -> Unit, onFrame: (TransportDataBean) -> Unit) {
        Thread({
            var reported = false
            try {
                val s = Socket()
                s.connect(InetSocketAddress(server.substringBeforeLast(':'), server.substringAfterLast(':').toInt()), 5000)
                socket = s
                write(TransportCodec.serialize(hello))
                val input = DataInputStream(s.getInputStream())
                ready = read(input)?.action == "success"
                reported = true
                onResult(ready)
                while (ready) {
                    onFrame(read(input) ?: break)
                }
            } catch (e: Exception) {
                GameProxyLog.error(name, "中转服务器连接异常:$e")
                if (!reported) onResult(false)
            } finally {
                close()
            }
        }, "relay-$name").start()
    }

    fun send(buffer: ByteBuffer) {
        if (isConnected()) write(buffer)
    }

    @Synchronized
    private fun write(buffer: ByteBuffer) {
        val out = DataOutputStream(socket!!.getOutputStream())
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        out.writeInt(bytes.size)
        out.write(bytes)
        out.flush()
    }

    private fun read(input: DataInputStream): TransportDataBean? {
        val size = try { input.readInt() } catch (e: java.io.EOFException) { return null }
        val bytes = ByteArray(size)
        input.readFully(bytes)
        return TransportCodec.deserialize(ByteBuffer.wrap(bytes))
    }

    fun close() {
        ready = false
        try {
            socket?.close()
        } catch (ignored: Exception) {
        }
        socket = null
    }
}
