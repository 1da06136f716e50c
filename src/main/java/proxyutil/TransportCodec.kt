/*
 * Converts TransportDataBean objects to and from Java serialization bytes, and reads them from
 * JSON with Gson. A failure in either binary direction is logged, and an empty buffer or a new
 * default bean is returned instead.
 */
package proxyutil

import com.game.proxy.bean.TransportDataBean
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

abstract class TransportCodec {
    companion object Codec {
        private val logTag: String = TransportCodec::class.java.simpleName

        fun serialize(transport: TransportDataBean): ByteBuffer {
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val outStream = ObjectOutputStream(byteArrayOutputStream)
                outStream.writeObject(transport)
                // Flushing before toByteArray pushes any buffered object data into the byte
                // stream.
                outStream.flush()
                val objectBuffer = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.close()
                outStream.close()
                ByteBuffer.wrap(objectBuffer)
            } catch (ex: Exception) {
                GameProxyLog.error(logTag, "转换数据包异常:$ex")
                ByteBuffer.allocate(0)
            }
        }

        /**
         * A null buffer, a read failure or a failed cast all give a fresh default bean.
         */
        fun deserialize(byteBuffer: ByteBuffer?): TransportDataBean {
            try {
                return if (byteBuffer != null) {
                    // The whole backing array is read from index 0, whatever the buffer's position
                    // and limit are.
                    val byteArrayInputStream = ByteArrayInputStream(byteBuffer.array())
                    val inStream = ObjectInputStream(byteArrayInputStream)
                    inStream.readObject() as TransportDataBean
                } else {
                    TransportDataBean()
                }
            } catch (e: Exception) {
                GameProxyLog.error(logTag, "解析数据包异常:$e")
            }
            return TransportDataBean()
        }

        /**
         * A null string gives a default bean, and otherwise a new Gson instance parses it on each
         * call.
         */
        fun fromJson2(json: String?): TransportDataBean {
            json?.let {
                return Gson().fromJson(it, TransportDataBean::class.java)
            } ?: return TransportDataBean()
        }
    }
}
