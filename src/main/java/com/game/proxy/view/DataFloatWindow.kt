/*
 * Shows packet counters and server status text for a forward proxy and a reverse proxy inside an
 * inflated layout. Every public method hands its work to one MainScope on the main dispatcher, so
 * counters change and views update only on that thread. A counter label becomes visible on its
 * first increment, and the reset methods only rewrite the text.
 */
package com.game.proxy.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.game.proxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DataFloatWindow(context: Context) : LinearLayout(context) {
    /**
     * There is one packet count per side and direction; each update adds one and each reset zeroes
     * a pair, always inside a main-thread coroutine.
     */
    private var proxySendCount: Long = 0
    private var proxyReceiveCount: Long = 0
    private var reverseSendCount: Long = 0
    private var reverseReceiveCount: Long = 0
    private val scope: CoroutineScope = MainScope()

    private val proxySendView:TextView
    private val proxyReceiveView:TextView
    private val reverseSendView:TextView
    private val reverseReceiveView:TextView

    private val proxyStatusView: TextView
    private val reverseStatusView: TextView

    /**
     * The layout must contain all six ids, because a missing view makes findViewById return null
     * and the !! throws during construction.
     */
    init {
        inflate(context, R.layout.data_float_window, this);
        proxySendView=findViewById<TextView>(R.id.proxy_send)!!
        proxyReceiveView=findViewById<TextView>(R.id.proxy_receive)!!

        reverseSendView=findViewById<TextView>(R.id.reverse_send)!!
        reverseReceiveView=findViewById<TextView>(R.id.reverse_receive)!!

        proxyStatusView=findViewById<TextView>(R.id.proxy_status)!!
        reverseStatusView=findViewById<TextView>(R.id.reverse_status)!!
    }
    /**
     * Zeroes both forward counters and rewrites their labels without touching visibility, so a
     * label that was never shown stays hidden.
     */
    fun resetProxyNumber() {
        scope.launch(Dispatchers.Main) {
            proxySendCount = 0
            proxyReceiveCount = 0
            proxyReceiveView.text = "代理端接收数据包数量:$proxyReceiveCount"
            proxySendView.text = "代理端发送数据包数量:$proxySendCount"
        }
    }

    fun resetReverseProxyNumber() {
        scope.launch(Dispatchers.Main) {
            reverseSendCount = 0
            reverseReceiveCount = 0
            reverseSendView.text = "反向代理端发送数据包数量:$reverseSendCount"
            reverseReceiveView.text = "反向代理端接收数据包数量:$reverseReceiveCount"
        }
    }

    /**
     * The increment runs inside the launched block, so calls from any thread still keep the count
     * and label in step; for example, three calls show 3.
     */
    fun updateProxyReceiveNumber() {
        scope.launch(Dispatchers.Main) {
            proxyReceiveCount++
            proxyReceiveView.text = "代理端接收数据包数量:$proxyReceiveCount"
            proxyReceiveView.visibility = View.VISIBLE
        }
    }

    fun updateProxySendNumber() {
        scope.launch(Dispatchers.Main) {
            proxySendCount++
            proxySendView.text = "代理端发送数据包数量:$proxySendCount"
            proxySendView.visibility = View.VISIBLE
        }
    }

    /**
     * A null status is ignored, leaving the previous text and visibility in place.
     */
    fun updateProxyStatus(status: String?) {
        scope.launch(Dispatchers.Main) {
            status?.also {
                proxyStatusView.visibility = View.VISIBLE
                proxyStatusView.text = "正向代理服务器状态:$it"
            }

        }
    }

    fun updateReverseProxyReceiveNumber() {
        scope.launch(Dispatchers.Main) {
            reverseReceiveCount++
            reverseReceiveView.text = "反向代理端接收数据包数量:$reverseReceiveCount"
            reverseReceiveView.visibility = View.VISIBLE
        }
    }

    fun updateReverseProxySendNumber() {
        scope.launch(Dispatchers.Main) {
            reverseSendCount++
            reverseSendView.text = "反向代理端发送数据包数量:$reverseSendCount"
            reverseSendView.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same null rule as updateProxyStatus, but for the reverse server label.
     */
    fun updateReverseProxyStatus(status: String?) {
        scope.launch(Dispatchers.Main) {
            status?.also {
                reverseStatusView.text = "反向代理服务器状态:$it"
                reverseStatusView.visibility = View.VISIBLE
            }
        }
    }
}
